/*
 * Turns a library loan record into an opened Readium publication plus the position of the stream
 * being read. Each public method watches the loan-record flow for one record id. On every
 * emission, flatMapLatest drops the previous inner flow and opens a stream, or the whole
 * publication, through ReadiumRepository. Page offsets in StreamInfo are always sums of stream
 * sizes taken in the order of loan.timing.streams, with a missing size counted as 0.
 */
package velvitro.reader_kotlin.ui.reader

import app.loan.DownloadState
import app.loan.LoanRecord
import app.repository.VelvitroRepository
import logging.Logger
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import org.readium.r2.shared.publication.Publication

class GetPublicationUseCase(
    private val readiumRepository: ReadiumRepository,
    private val velvitroRepository: VelvitroRepository
) {
    /**
     * accumulatedPages is the total size of the streams listed before streamId, pages is that
     * stream's own size, and initialContext is filled only by loadPublication, from the saved
     * offline language.
     */
    data class StreamInfo(
        val streamId: String,
        val accumulatedPages: Int,
        val pages: Int,
        val initialContext: String?
    )

    data class PublicationResult(
        val loanRecord: LoanRecord?,
        val publication: Publication?,
        val streamInfo: StreamInfo?
    )

    /**
     * Hrefs are matched on their last path segment only, so "text/ch1.xhtml" and "ch1.xhtml" count
     * as the same.
     */
    private fun String.afterLastSlash(): String = substringAfterLast('/')

    // Picks the stream to open first: from the saved offline state when there is one,
    // otherwise from the first reading-order item of the opened publication.
    private suspend fun getCurrentStreamId(loan: LoanRecord): String {
        /**
         * An empty result means no stream was resolved, and loadPublication then emits results
         * without StreamInfo.
         */
        var result = ""
        /**
         * Queued, offline-saved and PDF loans are resolved from local record data; every other
         * loan is opened first so its reading order can be read.
         */
        if (loan.availability == DownloadState.Queued || loan.offlineState != null || loan.isPdf) {
            if (loan.offlineState != null) {
                if (loan.isEpub) {
                    // An EPUB with a saved chapter but no locator is matched by treating the
                    // chapter as a stream id.
                    result = if (loan.offlineState?.locator == null && loan.offlineState?.chapter != null) {
                        loan.timing?.streams?.find { it.streamId == loan.offlineState?.chapter }?.streamId ?: ""
                    } else {
                        findStreamIdByHref(loan, loan.offlineState?.locator?.href)
                    }
                } else if (loan.isPdf) {
                    val position = loan.offlineState?.position
                    // A saved PDF position is a page number, mapped to a stream through cumulative
                    // sizes; with no position the first stream is used.
                    result = if (position != null) getStreamIdForPosition(loan, position) else loan.timing?.streams?.get(0)?.streamId ?: ""
                }
            } else {
                result = loan.timing?.streams?.get(0)?.streamId ?: ""
            }
        } else {
            // Only paid EPUBs are opened as protected, and the same rule is repeated in each
            // openStream call below.
            val isProtected = !loan.isFree && loan.isEpub
            result = readiumRepository.openStream(
                loan.recordId, loan.timing?.streams?.get(0)?.streamId ?: "", loan.playbackUrl,
                isProtected, loan.timing!!.streams!!, loan.isPdf
            ).first().let {
                // Only the first emitted publication is used, and its first reading-order href is
                // mapped back to a stream id.
                findStreamIdByHref(loan, it.readingOrder.first().href)
            }
        }
        return result
    }

    /**
     * A null href never equals a stream's segment, so it yields the empty string.
     */
    private fun findStreamIdByHref(loan: LoanRecord, href: String?): String {
        loan.timing?.streams?.forEach { stream ->
            if (href?.afterLastSlash()== (stream.href ?: "").afterLastSlash())
                return stream.streamId ?: ""
        }
        return ""
    }

    /**
     * Adds stream sizes in order and returns the first stream whose running total reaches the
     * position. For example, sizes 10, 20 and 15 with position "25" give totals of 10 and then 30,
     * so the second stream is returned. A position past the total returns the last stream. A
     * non-numeric position makes toInt() throw.
     */
    fun getStreamIdForPosition(loan: LoanRecord, position: String): String {
        var accumulatedPages = 0
        var streamId = ""
        loan.timing!!.streams!!.forEach { stream ->
            accumulatedPages += stream.size ?: 0
            streamId = stream.streamId ?: ""
            Logger.d("stream: ${stream.streamId} ${stream.size} $accumulatedPages $position")
            if(accumulatedPages >= position.toInt()) return streamId
        }
        return streamId
    }

    fun loadPublication(recordId: String): Flow<PublicationResult> {
        // The cache is cleared once per call, before the record flow is collected.
        readiumRepository.clearCache()
        return velvitroRepository.getLoanRecords(recordId)
            .flatMapLatest { loan ->
                if (loan == null) {
                    flowOf(PublicationResult(null, null, null))
                } else {
                    // This is recomputed for every loan emission, so an updated offline state can
                    // move the starting stream.
                    val currentStreamId = getCurrentStreamId(loan)
                    // A non-queued loan opens only the chosen stream, while a queued loan opens
                    // the whole publication. A null flow becomes a single null publication.
                    val publicationFlow = (if (loan.availability != DownloadState.Queued) {
                        readiumRepository.openStream(
                            recordId,
                            currentStreamId,
                            loan.playbackUrl,
                            !loan.isFree && loan.isEpub,
                            loan.timing!!.streams!!,
                            loan.isPdf
                        )
                    } else {
                        readiumRepository.openPublication(recordId, !loan.isFree && loan.isEpub)
                    }) ?: flowOf(null)
                    publicationFlow
                        .map { publication ->
                            if (currentStreamId.isEmpty()) {
                                PublicationResult(loan, publication, null)
                            } else {
                                PublicationResult(
                                    loan, publication, StreamInfo(
                                        currentStreamId, if(loan.availability==DownloadState.Queued) 0 else loan.timing!!.streams!!
                                            .takeWhile { streamId -> streamId.streamId != currentStreamId }
                                            .sumOf { streamInfo -> streamInfo.size ?: 0 },
                                        loan.timing?.streams?.find { it.streamId == currentStreamId }?.size
                                            ?: 0,
                                        loan.offlineState?.language
                                    )
                                )
                            }
                        }
                }
            }
    }

    fun loadPublicationWithStream(
        recordId: String,
        streamNumber: Int
    ): Flow<Pair<Publication?, StreamInfo?>> {
        Logger.d("getPublicationUseCase $recordId $streamNumber")

        return velvitroRepository.getLoanRecords(recordId)
            .flatMapLatest { loan ->
                if (loan == null) {
                    flowOf(null to null)
                } else {
                    // A missing timing, stream list or stream id gives a null pair, but an index
                    // beyond the list throws instead.
                    val streamId =
                        loan.timing?.streams?.get(streamNumber)?.streamId ?: return@flatMapLatest flowOf(null to null)
                    val streamInfo = readiumRepository.openStream(
                        recordId,
                        streamId,
                        loan.playbackUrl,
                        !loan.isFree && loan.isEpub,
                        loan.timing!!.streams!!,
                        loan.isPdf
                    )
                        .map { publication ->
                            publication to StreamInfo(
                                streamId,
                                loan.timing!!.streams!!
                                    .takeWhile { stream -> stream.streamId != streamId }
                                    .sumOf { streamInfo -> streamInfo.size ?: 0 },
                                loan.timing?.streams?.get(streamNumber)?.size ?: 0,
                                null
                            )
                        }
                    streamInfo
                }
            }
    }

    fun loadPublicationForHref(
        recordId: String,
        href: String,
        inRepository: (Boolean) -> Unit
    ): Flow<Publication?> {
        Logger.d("getPublicationUseCase $recordId $href")

        return velvitroRepository.getLoanRecords(recordId)
            .flatMapLatest { loan ->
                if (loan == null) {
                    flowOf(null)
                } else {
                    try {
                        // first() throws when no stream href matches. The catch below turns that
                        // into a single null, but it does not cover errors raised later while the
                        // returned flow is collected.
                        var streamId = loan.timing?.streams?.filter {
                            (it.href ?: "").afterLastSlash() == href.afterLastSlash()
                        }?.first()?.streamId

                        streamId?.let {
                            // inRepository is passed on to openStream unchanged and is not called
                            // here.
                            val streamInfo = readiumRepository.openStream(
                                recordId,
                                it,
                                loan.playbackUrl,
                                !loan.isFree && loan.isEpub,
                                loan.timing!!.streams!!,
                                loan.isPdf,
                                inRepository
                            )
                            streamInfo
                        } ?: flowOf(null)
                    } catch (e: Exception) {
                        Logger.d("can not find streamId $href")
                        flowOf(null)
                    }
                }
            }
    }
}
