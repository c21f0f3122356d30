/*
 * Builds coroutine flows over loan records using apiRepository and localRepository.
 * getLoansRecords waits for each Boolean from the API flow, then stores either the locally read
 * loans or the supplied ones and emits them with the most recently used first. putDeleteAccount
 * wraps the delete call so a failure becomes false. getAllInfoLoans makes several merged passes
 * over a loan list to fetch record info, media info and media files, and downloadMedia starts a
 * record's files one at a time from a queue.
 */
package app.repository

import app.loan.LoanRecord
import app.loan.MediaFile
import logging.AppLogger
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.LinkedList
import java.util.Queue

class VelvitroRepository {
    suspend fun getLoansRecords(
        loans: List<LoanRecord>?
    ): Flow<List<LoanRecord>> = if (loans == null) {
        flow<List<LoanRecord>> {
            // An error from the API flow ends it quietly, so a collector may receive nothing. Each
            // Boolean emitted before that triggers one sorted emission, whatever its value.
            apiRepository.getLoansRecords().catch { }.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    var records: List<LoanRecord> = localRepository.getLoans()
                    loadActiveLoans()
                    storeItems(records)
                    // Most recently used loans first
                    this@flow.emit(records.sortedWith<LoanRecord>(object :
                        java.util.Comparator<LoanRecord> {
                        // The arguments are swapped so a larger dateLastUsed comes first, and a
                        // missing offline state counts as 0 and sorts last; for example, times 5,
                        // null and 9 sort to 9, 5, null.
                        override fun compare(loanrecord: LoanRecord, t1: LoanRecord): Int {
                            return (compareValues<Long>(
                                t1.offlineState?.dateLastUsed ?: 0L, loanrecord.offlineState?.dateLastUsed ?: 0L))
                        }
                    }))
                }
            })
        }
    } else {
        flow<List<LoanRecord>> {
            apiRepository.getLoansRecords().catch { }.collect(object : FlowCollector<Boolean> {
                override suspend fun emit(value: Boolean) {
                    storeItems(loans)
                    this@flow.emit(loans.sortedWith<LoanRecord>(object :
                        java.util.Comparator<LoanRecord> {
                        override fun compare(loanrecord: LoanRecord, t1: LoanRecord): Int {
                            return (compareValues<Long>(
                                t1.offlineState?.dateLastUsed ?: 0L, loanrecord.offlineState?.dateLastUsed ?: 0L))
                        }
                    }))
                }
            })
        }
    }

    fun putDeleteAccount(): Flow<Boolean> = flow<Boolean> {
        // An exception thrown by putDeleteAccount is turned into a single false emission.
        emit(apiRepository.putDeleteAccount())
    }.catch { emit(false) }

    private fun downloadMedia(record: LoanRecord, files: List<MediaFile>) {
        val queue: Queue<MediaFile> = LinkedList(files)
        // Declared as a nullable var first so the lambda can refer to itself.
        var downloadNext: (() -> Unit)? = null
        // Downloads the queued files one after another
        downloadNext = {
            GlobalScope.launch {
                delay(100L)
                // poll returns null once the queue is empty, which ends the chain.
                val file = queue.poll()
                if (file != null) {
                    // Each launch takes one file and hands the lambda to downloadMediaFile, which
                    // can then start the next file.
                    downloadNext?.let { downloadMediaFile(record, file, it) }
                }
            }
        }
        downloadNext?.invoke()
    }

    @OptIn(FlowPreview::class)
    suspend fun getAllInfoLoans(loans: List<LoanRecord>) {
        // collect suspends until the last-used flow completes, so the passes below start only
        // after it ends.
        localRepository.getLastUsed().collect { value ->
            AppLogger.log("/position lastlistening-> " + value?.position)
        }
        // asFlow is cold, so each collect below replays the whole list from the start.
        val records = loans.asFlow()
        records.onEach { }
            .flatMapMerge { getRecordInfo(it.id.toString(), it.cacheKey) }
            .collect()
        records.onEach { it.recordId }
            .flatMapMerge { getMediaInfo(it.recordId, it.format, it.issueDate) }
            .collect()
        records.onEach { }
            .flatMapMerge {
                // A loan that is neither an audiobook nor a video falls back to the audio type.
                if (it.isAudiobook) getMediaFiles(it, "AUDIO_OCS")
                else if (it.isVideo) getMediaFiles(it, "VIDEO_OCS")
                else getMediaFiles(it, "AUDIO_OCS")
            }
            .collect()
        records.onEach { }.collect()
    }
}
