/*
 * Wraps the remote API and stored session preferences in cold flows for the book club screens,
 * each run on the IO dispatcher so collectors can gather from the main thread. Nothing runs until
 * a flow is collected, and each collection makes a fresh call.
 */
package app.repository

import app.bookclub.model.BookClubCarouselResponse
import app.download.ApiService
import app.download.SessionPreferences
import profile.Subscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class BookClubRepository(private val remoteDataSource: ApiService, private val localFileDataSource: SessionPreferences)  {

    fun getLocalBookClubConfiguration(): Flow<Subscription?> = flow {
        emit(localFileDataSource.getSubscription())
    }.flowOn(Dispatchers.IO)

    fun getSectionBookClubURL(section: String, patronId: String): Flow<String> = flow {
        emit(remoteDataSource.getBookCoverUrl(section, patronId))
    }.flowOn(Dispatchers.IO)

    /**
     * Fetches the subscription for the stored user id and writes it back to preferences. Any
     * failure in either step is swallowed and still emits Unit, so collectors see completion but
     * cannot tell whether the stored subscription changed.
     */
    fun updateBookClubConfiguration() : Flow<Unit> = flow {
        val userId = localFileDataSource.getUserId()
        val response = remoteDataSource.getUserSubscription(userId)
        localFileDataSource.setSubscription(response)
        emit(Unit)
    }.catch { emit(Unit) }.flowOn(Dispatchers.IO)

    fun getBookClubCarousel(patronId: String): Flow<List<BookClubCarouselResponse>> = flow {
        emit(remoteDataSource.getBookClubCarousel(patronId))
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the other remote calls here, a failure yields an empty string instead of an error.
     * The catch sits after flowOn, so that fallback is emitted in the collector's context.
     */
    fun getBookClubURL(patronId: String, section: String?): Flow<String> = flow {
        emit(remoteDataSource.getBookClubUrl(patronId, section))
    }.flowOn(Dispatchers.IO).catch { emit("") }

    fun getFullAccessBookClubURL(patronId: String) : Flow<String> = flow {
        emit(remoteDataSource.getBookClubUrl(patronId))
    }.flowOn(Dispatchers.IO)
}
