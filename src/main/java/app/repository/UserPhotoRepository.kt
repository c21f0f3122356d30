/*
 * Changes the patron's photo on the server for the user id kept in SessionPreferences. Each change
 * runs on Dispatchers.IO when its flow is collected and emits Unit once done.
 */
package app.repository

import app.download.ApiService
import app.download.SessionPreferences
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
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
        // Unit is emitted only after the delete call returns. If that call throws, the collector
        // gets the exception and nothing is emitted.
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /** Sends [picture] as the patron's photo, then keeps the patron's data, with its photo URL, as the server gives it. */
    fun sendUserPhoto(picture: File): Flow<Unit> = flow {
        val userId = localFileDataSource.getUserId()
        remoteDataSource.putPatronUserPicture(userId, picture)
        val user = remoteDataSource.getUserInfo(userId)
        localFileDataSource.setUserInfo(user)
        localFileDataSource.authToken = user.profilePictureUrl
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
