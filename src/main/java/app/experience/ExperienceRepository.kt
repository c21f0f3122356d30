package app.experience

import app.download.ApiService
import app.download.SessionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Learning experiences run on the library's book club platform; this gives the address that opens
 * one for the patron.
 */
class ExperienceRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences
) {

    fun experienceUrl(experienceId: String): Flow<String> = flow {
        emit(remoteDataSource.getBookClubUrl(localFileDataSource.getUserId(), experienceId))
    }.flowOn(Dispatchers.IO)
}
