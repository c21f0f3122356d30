/*
 * Keeps last-reading records in step between local reader storage and the remote API.
 * syncLastReading fetches remote readings for the given ids, then either uploads the local copy or
 * stores the remote one, depending on which is newer. Every upload goes through sendLastReading.
 * saveLastReading only writes locally.
 */
package app.repository

import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.SessionPreferences
import app.loan.LastUsed
import app.loan.LoanRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class LastReadingRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
    private val localDataSource: ReaderStorage,
    private val systemDataSource: DownloadCache
) {

    /**
     * Changes the passed record in place, overwriting title, author, coverUrl and narrator with
     * values from the session preferences and the download cache, and then uploads it.
     */
    private suspend fun sendLastReading(lastUsed: LastUsed) {
        lastUsed.apply {
            title = localFileDataSource.clientLibrary.clientId
            author = localFileDataSource.getUserId()
            coverUrl = systemDataSource.getUserId()
            narrator = systemDataSource.getName()
        }
        remoteDataSource.saveLastReading(lastUsed)
    }

    /**
     * Emits Unit whether or not the record has an offline state, and sends nothing to the remote.
     */
    suspend fun saveLastReading(record: LoanRecord): Flow<Unit> = flow {
        val lastUsed = record.offlineState
        if (lastUsed != null) {
            localDataSource.insertLastUsed(lastUsed,true)
        }
        emit(Unit)
    }

    suspend fun syncLastReading(ids: List<String>) {
        val clientId = localFileDataSource.clientLibrary.clientId
        val userId = localFileDataSource.getUserId()
        val remoteReadings = remoteDataSource.getLastReading(clientId, userId, ids)

        // With no remote readings, each id whose local reading has a nonzero dateLastUsed is
        // uploaded, and zero dates are skipped.
        if (remoteReadings.isEmpty()) {
            for (id in ids) {
                val lastUsed = localDataSource.getDownloadById(id)
                if (lastUsed != null && lastUsed.dateLastUsed != 0L) {
                    println("syncLastReading")
                    sendLastReading(lastUsed)
                }
            }
        } else {
            // A newer local reading is uploaded; otherwise the remote one is stored locally.
            for (remote in remoteReadings) {
                val lastUsed = localDataSource.getDownloadById(remote.recordId)
                // Ties go to the remote. For example, local 200 against remote 200 stores the
                // remote copy, while local 250 is uploaded. A missing local reading also stores
                // the remote copy.
                if (lastUsed != null && lastUsed.dateLastUsed > remote.dateLastUsed) {
                    println("syncLastReading")
                    sendLastReading(lastUsed)
                } else {
                    localDataSource.insertLastUsed(remote)
                }
            }

            // Ids with no remote reading are uploaded under the same nonzero-date rule as the
            // empty case.
            val missing = ids.filterNot { id ->
                remoteReadings.any { it.recordId == id }
            }
            for (id in missing) {
                val lastUsed = localDataSource.getDownloadById(id)
                if (lastUsed != null && lastUsed.dateLastUsed != 0L) {
                    println("syncLastReading")
                    sendLastReading(lastUsed)
                }
            }
        }
    }
}
