package catalog

import app.model.BannerData
import app.repository.CatalogRepository
import kotlinx.coroutines.flow.Flow

/**
 * The slides of the catalog's banner: the active challenges first, then the configured slides.
 */
class LoadBannerUseCase(private val repository: CatalogRepository) {
    fun execute(): Flow<BannerData> = repository.loadDataBanner()
}
