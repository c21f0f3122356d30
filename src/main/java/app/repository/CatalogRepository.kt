package app.repository

import app.config.BannerSlide
import config.Configuration2
import app.download.ApiService
import app.download.SessionPreferences
import app.model.BannerData
import app.model.CatalogItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class CatalogRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences
) {

    /**
     * Obtiene el catálogo.
     * Si la sesión está recordada o se fuerza la recarga, lo descarga del `remoteDataSource`
     * y limpia las preferencias; si no, emite los datos locales.
     * Si ocurre un error, emite los datos locales.
     *
     * @param forceRefresh Si es true, fuerza la descarga desde `remoteDataSource` saltando los datos locales.
     */
     fun getCatalog(forceRefresh: Boolean = false): Flow<List<CatalogItem>> = flow {

        val catalogList = if(localFileDataSource.isRemembered() || forceRefresh)
        {
            val userid = localFileDataSource.getUserId()
            val username = localFileDataSource.username

            val response = remoteDataSource.getCarrousel(userid, username)

            // Runs only after the remote call returns, so a failed download leaves the stored user
            // data in place for the next attempt.
            localFileDataSource.clearPreferences()
            response
        }
        else
        {
            localFileDataSource.getBanners()
        }

        emit(catalogList)
    }
         .catch {
             // This covers only failures upstream of it, falling back to the stored banners.
             emit(localFileDataSource.getBanners())
         }
        .flowOn(Dispatchers.IO)

    fun getCatalogInfoUrl(title: String, recordId: String): Flow<String> = flow {
        val response = localFileDataSource.getPreference(title, recordId)
        emit(response)
    }

    fun getLocalFileName() : String {
        val response = localFileDataSource.getLastPage()
        return response.orEmpty()
    }

    fun loadDataBanner(): Flow<BannerData> = flow {

        val combinedSlides = mutableListOf<BannerSlide>()

        val config: Configuration2? = localFileDataSource.account

        // With no account, an empty slide list is still emitted.
        if (config != null)
        {
            if(config.isAutoPlay)
            {
                try
                {
                    // Slides are collected here first so that a failure partway through adds none
                    // of the notification slides to the result.
                    val pendingList = mutableListOf<BannerSlide>()

                    val pendingNotifications = remoteDataSource.getPendingNotifications()

                    //AGREGAMOS EL PRIMER RESULTADO
                    pendingNotifications.getChallenge1()?.let {
                        pendingList.add(it)
                    }

                    //AGREGAMOS EL SEGUNDO RESULTADO
                    pendingNotifications.getChallenge2()?.let {
                        pendingList.add(it)
                    }

                    // LAS AGREGAMOS AL INICIO DE LA LISTA FINAL
                    combinedSlides.addAll(pendingList)

                }
                catch (e: Exception)
                {
                    // SI FALLA OMITIMOS RETANDO LAS LOCALES
                }
            }

            val configSlides = config.getBannerSlides()

            //AGREGAR SI CONFIG HAY
            if(configSlides != null && configSlides.isNotEmpty())
            {
                // Configured slides always follow the notification slides.
                combinedSlides.addAll(config.getBannerSlides()!!)
            }
        }

        // With no account, this defaults to 250 and the emitted value becomes 250 * 1000 = 250000.
        val timeShow = localFileDataSource.account?.getSlideSeconds() ?: 250

        emit(BannerData(combinedSlides, timeShow * 1000))
    }.flowOn(Dispatchers.IO)

}
