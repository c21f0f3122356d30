package app.repository

import app.coroutines.CoroutineDispatchers
import app.download.ApiService
import app.download.SessionPreferences
import groups.UserGroups
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's profile as the library organises it: the groups the patron belongs to.
 */
class ProfileRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences
) {

    fun getUserGroups(): Flow<UserGroups> = flow {
        emit(remoteDataSource.getUserGroups(localFileDataSource.getUserId()))
    }.flowOn(CoroutineDispatchers.io())
}
