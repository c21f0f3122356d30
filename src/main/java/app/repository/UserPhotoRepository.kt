package app.repository

import app.download.ApiService
import app.download.SessionPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UserPhotoRepository (
    private val localFileDataSource: SessionPreferences,
    private val remoteDataSource: ApiService,
) {
    fun deleteUserPhoto(): Flow<Unit> = flow {
        val usuRef = localFileDataSource.getUserId()
        remoteDataSource.deletePatronUserPicture(
            usuRef
        )
        emit(Unit)
    }.catch {
        localFileDataSource.removeSession()
    }.flowOn(Dispatchers.IO)
}
