/*
 * Combines remote ApiService calls, a user id from SessionPreferences and a local ReaderStorage of
 * SearchFilter events. Saving and sending both look up any stored event with the same eventKey.
 * When that stored event is unfinished, they carry over its localId and date before writing.
 * Sending also asks the remote side to validate the event and picks the local insert call from
 * that answer.
 */
package app.repository

import app.download.ApiService
import app.download.ReaderStorage
import app.download.SessionPreferences
import statsmodel.PatronStatus
import model.SearchFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.coroutines.CoroutineDispatchers

class StatisticsRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
    private val localDataSource: ReaderStorage
) {

    suspend fun updateReadingTime(limitInSeconds: Long) {
        localDataSource.deleteProgressBefore(limitInSeconds)
    }

    suspend fun fetchAllEvents(): List<SearchFilter> {
        return localDataSource.getSearchFilters2()
    }

    /**
     * Runs four remote calls in sequence, each with the user id read afresh. The list keeps that
     * order, so index 0 holds getPatronStatus and index 3 getPatronStatusRemote. Any failing call
     * ends the flow with its exception and nothing emitted.
     */
    suspend fun getStatistics(): Flow<List<PatronStatus>> = flow {
        val status = remoteDataSource.getPatronStatus(localFileDataSource.getUserId())
        val status2 = remoteDataSource.getCatalogStatus(localFileDataSource.getUserId())
        val status3 = remoteDataSource.getLoanByBookId(localFileDataSource.getUserId())
        val status4 = remoteDataSource.getPatronStatusRemote(localFileDataSource.getUserId())

        val data = listOf(status,status2,status3,status4)
        emit(data)
    }.flowOn(CoroutineDispatchers.background())

    suspend fun saveStatisticsEvent(event: SearchFilter): Long {
        val localEvent = localDataSource.getSearchFilter(event.eventKey)

        // For example, a stored unfinished event with localId 7 yields a copy with id 7 and the
        // stored date. If the stored event is finished, the incoming one is saved unchanged,
        // whatever its own isFinished.
        var newEvent = event
        // Merge with the event already stored under the same key
        if (localEvent != null && !localEvent.isFinished) {
            newEvent = event.copy(id = localEvent.localId, date = localEvent.date)
        }
        return localDataSource.insertSearchFilterId(newEvent)
    }

    fun sendStatisticsEvent(event: SearchFilter): Flow<Unit> = flow {
        val localEvent = localDataSource.getSearchFilter(event.eventKey)

        // Unlike saveStatisticsEvent, merging also requires the incoming event to be unfinished,
        // so a finishing event keeps its own id and date.
        val newEvent = if (localEvent != null && !localEvent.isFinished && !event.isFinished) {
            event.copy(id = localEvent.localId, date = localEvent.date)
        } else {
            event
        }

        // Both branches store the event locally. A rejected event is stored with makeSearch set to
        // true, through insertSearchFilterId.
        if (remoteDataSource.validateSearchFilter(newEvent)) {
            localDataSource.insertSearchFilter(newEvent)
        } else {
            val eventUpdated = newEvent.copy(makeSearch = true)
            localDataSource.insertSearchFilterId(eventUpdated)
        }
        emit(Unit)
    }.flowOn(CoroutineDispatchers.background())
}
