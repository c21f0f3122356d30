package app.repository

import app.author.Author
import app.coroutines.CoroutineDispatchers
import app.download.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The authors a patron follows. The unfollow calls answer the authors they unfollowed.
 */
class AuthorRepository(private val remoteDataSource: ApiService) {

    fun getAuthors(userId: String): Flow<List<Author>> = flow {
        emit(remoteDataSource.getJalroDex(userId))
    }.flowOn(CoroutineDispatchers.io())

    /**
     * Stops following every author.
     */
    fun getJalroDex(userId: String): Flow<List<Author>> = flow {
        emit(remoteDataSource.unFollowAllAuthors(userId))
    }.flowOn(CoroutineDispatchers.io())

    /**
     * Stops following the authors with the given ids.
     */
    fun getAuthorsByIds(userId: String, ids: List<String>): Flow<List<Author>> = flow {
        emit(remoteDataSource.unFollowAuthor(userId, ids))
    }.flowOn(CoroutineDispatchers.io())
}
