package app.repository

import app.download.ApiService
import app.download.ReaderStorage
import app.download.ResourceDataSource
import app.download.SessionPreferences
import interests.Notification
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * Each method that returns a flow calls the remote source first and uses the local store as a
 * cache or fallback, running that work on Dispatchers.IO.
 */
class NotificationsRepository(
    private val remoteDataSource: ApiService,
    private val localDataSource: ReaderStorage,
    private val localFileDataSource: SessionPreferences,
    private val resourceDataSource: ResourceDataSource
) {
    fun isResourceAvailable(): Boolean {
        return resourceDataSource.isAvailable()
    }

    fun deleteNotifications(notificationIds: List<String>): Flow<List<String>> {

        // If either the remote or the local call throws, the empty catch ends the flow without
        // emitting anything.
        return flow {
            val notifications = remoteDataSource.hasAllRecords(notificationIds)

            notificationIds.forEach {
                localDataSource.getRecordById(it)?.let { notification ->
                    localDataSource.updateRecord(notification)
                }
            }
            // Example: ids [a, b] are emitted as [a, b] when the remote check returns true;
            // otherwise an empty list is emitted.
            if (notifications) {
                emit(notificationIds)
            } else {
                emit(mutableListOf<String>())
            }
        }.flowOn(Dispatchers.IO).catch {  }
    }

    fun getCountUnreadNotifications(): Flow<Int?> {
        // The outer empty catch also swallows a failure in the local fallback, so collectors may
        // receive no value.
        return flow {
            emit(remoteDataSource.getPurchasedRecords().size)
        }.catch {
            // Remote call failed: count the locally stored notifications instead
            val unreadList = localDataSource.getRecordSummaries().filter { it.isUnread() }
            emit(unreadList.size)
        }.flowOn(Dispatchers.IO).catch { }
    }

    fun getNotificationList(page: Int, size: Int): Flow<List<Notification>> {
        return flow {
            val list = remoteDataSource.getReadingHistory(page, size)
            // Only the first page clears the cache, so later pages are added on top of it.
            if (page == 0) {
                localDataSource.clearRecords()
            }
            localDataSource.replaceRecords(list)
            emit(list)
        }.catch {
            // On failure, every stored summary is emitted, whatever page and size were requested.
            emit(localDataSource.getRecordSummaries())
        }.flowOn(Dispatchers.IO)
    }

    fun isLocalFileAvailable(): Boolean {
        return localFileDataSource.isLoggedIn()
    }

    fun postNotificationRead(notifications: List<Notification>): Flow<Boolean> {
        val notificationIds = notifications.map { it.id }

        return flow {
            val result = remoteDataSource.hasFavorites(notificationIds)

            // The local insert runs only after the remote call succeeds; a remote failure skips it
            // and emits nothing.
            localDataSource.insertRecords(notifications)

            emit(result)
        }.flowOn(Dispatchers.IO).catch { }
    }

    fun setLocalFileFlag(enable: Boolean) {
        localFileDataSource.setVoiceEnabled(enable)
    }
}
