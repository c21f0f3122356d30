package app.repository

import app.download.ApiService
import app.stats.history.RecordHistory
import app.stats.history.RecordItemHistory
import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import app.coroutines.CoroutineDispatchers

/**
 * Each method returns a cold flow that makes one remote call per collection and emits exactly one
 * value, run on the io dispatcher while the collector keeps its own context.
 */
class HistoryRepository(
    private val remoteDataSource: ApiService
) {
    /**
     * Gets the result for a list of books
     *
     * @param offset records the items that we start retrieving
     * @param limit the quantity of results we want to retrieve
     *
     * @return the list of books associated to the user
     * */

    fun getHistoryList(offset: Int, limit: Int): Flow<List<RecordHistory>> = flow {

        // No catch here, so a failing request reaches the collector as an exception and nothing is
        // emitted.
        emit(remoteDataSource.getUserHistoryList(offset, limit))

    }.flowOn(CoroutineDispatchers.io())


    /**
     * Gets the progress of the reading or listening books
     *
     * @return the map of the read or listened records.
     * (String is record id, Float is the record progress)
     */
    fun getProgress(offset: Int, limit: Int): Flow<HashMap<String, Float>> = flow {

        emit(remoteDataSource.getProgress(offset, limit))

    }.flowOn(CoroutineDispatchers.io())


    /**
     * Gets the consumption time for each record on the list provided
     *
     * @param recordIds the list of records to calculate the time
     * @param timelap the time span that the user wants to be considered in the calculation
     *
     * @return a map with each record of the list to calculate and its corresponding time
     */
    fun getConsumptionTime(recordIds: List<String>, timelap: Long): Flow<HashMap<String, Long>> = flow {

        // The ids and timelap are passed through unchecked, so an empty list is still sent to the
        // remote call.
        emit(remoteDataSource.getRatingsByIds(recordIds, timelap))

    }.flowOn(CoroutineDispatchers.io())


    /**
     * Gets the requested info related to the record
     *
     * @param recordId the id of the record to get info
     * @param type we need to know the document type
     * @param typeFile optional file type of the record
     *
     * @return the info of the record given an id
     */
    fun getItemHistory(recordId: String, type: String, typeFile: String?): Flow<RecordItemHistory> = flow {

        emit(remoteDataSource.getUserItemHistory(recordId, type, typeFile))

    }.flowOn(CoroutineDispatchers.io())


    /**
     * Gets the signed certificate.
     *
     * @param pathString the path of the certificate to request
     *
     * @return the string returned for the signed certificate
     * */
    fun getCertificateSigned(pathString: String): Flow<String> = flow {

        emit(remoteDataSource.getCertificateSigned(pathString))

    }.flowOn(CoroutineDispatchers.io())


    /**
     * Export the user history.
     *
     * @param typeFile is for regular books, audiobook or bibliography
     *
     * @return the result of the export, false if it failed
     * */
    fun exportHistory(typeFile: String) = flow<Boolean> {

        // catch sits before flowOn, so any exception thrown by the remote call ends in a single
        // false emission instead of reaching the collector.
        emit(remoteDataSource.getLoanById(typeFile)) //export

    }.catch { emit(false) }
        .flowOn(CoroutineDispatchers.io())

}
