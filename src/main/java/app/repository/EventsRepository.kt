/*
 * Connects event reminders and event-seen state across a preferences store, a remote API, local
 * record storage and a cache. Reminder and calendar operations return cold flows whose work runs
 * only when collected. The seen-state methods read and write preferences directly and
 * synchronously.
 */
package app.repository

import app.coroutines.CoroutineDispatchers
import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.SessionPreferences
import model.BookInfo
import interests.ScheduledEvent
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class EventsRepository(
    private val localFileDataSource: SessionPreferences,
    private val remoteDataSource: ApiService,
    private val localDataSource: ReaderStorage,
    private val systemDataSource: DownloadCache,
) {

    fun resetEventsSeen() {
        localFileDataSource.sessionExpiry = 0
        localFileDataSource.favoriteIds = listOf()
    }

    /**
     * The value returned by countRecords is used as the new reminder's id for updateProgress. With
     * no flowOn, this work runs on the collector's dispatcher.
     */
    fun createReminder(reminder: ScheduledEvent): Flow<Unit> = flow {
        val newId = localDataSource.countRecords(reminder)
        systemDataSource.updateProgress(newId, reminder.title, reminder.timestamp)
        emit(Unit)
    }

    suspend fun getAllEventsReminder(): Flow<List<ScheduledEvent>> =
        flow { emit(localDataSource.getRecords()) }.flowOn(CoroutineDispatchers.io())

    fun getEventsCalendar(timeZone: String): Flow<BookInfo> = flow {
        val userId = localFileDataSource.getUserId()
        emit(remoteDataSource.getReaderInfo(userId, timeZone))
    }.flowOn(CoroutineDispatchers.io())

    fun getEventsSeenState(): Pair<Date, List<String>> {
        return Pair(
            Date(localFileDataSource.loginTime),
            localFileDataSource.favoriteIds
        )
    }

    fun removeReminder(eventId: String): Flow<Unit> = flow {
        // The record is read before deleteRecord so it is still available afterwards. setListener
        // is called only when a record was found, and Unit is emitted either way.
        val event = localDataSource.getRecordByIsbn(eventId)
        localDataSource.deleteRecord(eventId)
        if (event != null) {
            systemDataSource.setListener(event)
        }
        emit(Unit)
    }

    fun saveEventsSeen(date: Long, titles: List<String>) {
        localFileDataSource.sessionExpiry = date
        localFileDataSource.favoriteIds = titles
    }

}
