/*
 * Wraps favorite operations on the remote API, each scoped to the user id held in session
 * preferences. Every method returns a cold flow that emits one result on the io dispatcher. The
 * user id is therefore read when the flow is collected, not when the method is called.
 */
package app.repository

import app.coroutines.CoroutineDispatchers
import app.download.ApiService
import app.download.SessionPreferences
import favorites.model.Favorite
import favorites.model.FavoriteList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FavoriteRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
) {

    fun deleteAllFavorites(): Flow<List<Favorite>> = flow {
        emit(remoteDataSource.deleteAllFavorites(localFileDataSource.getUserId()))
    }.flowOn(CoroutineDispatchers.io())

    fun deleteFavorite(resourceId: String): Flow<List<Favorite>> = flow {
        emit(remoteDataSource.deleteFavorite(localFileDataSource.getUserId(), resourceId))
    }.flowOn(CoroutineDispatchers.io())

    fun getFavorite(resourceId: String): Flow<List<Favorite>> = flow {
        emit(remoteDataSource.getFavorite(localFileDataSource.getUserId(), resourceId))
    }.flowOn(CoroutineDispatchers.io())

    /**
     * page and fetch are passed to the API unchanged, with no range checks.
     */
    fun getFavorites(page: Int, fetch: Int): Flow<FavoriteList> = flow {
        emit(remoteDataSource.getFavorites(localFileDataSource.getUserId(), page, fetch))
    }.flowOn(CoroutineDispatchers.io())

    /**
     * Emits whatever getFavoriteStatus returns for this user and resource, and makes no other
     * call.
     */
    fun setFavorite(resourceId: String): Flow<Favorite> = flow {
        emit(remoteDataSource.getFavoriteStatus(localFileDataSource.getUserId(), resourceId))
    }.flowOn(CoroutineDispatchers.io())
}
