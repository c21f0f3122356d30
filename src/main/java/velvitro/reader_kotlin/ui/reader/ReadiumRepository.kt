/*
 * Opens Readium publications for loan records, either as a whole file through openPublication and
 * open, or stream by stream through openStream, which downloads each stream on demand. Stream
 * downloads go through downloadStream, which builds the stream URL and asks the download cache for
 * a record. If that record comes back cancelled, it refreshes the loan's download URL and tries
 * once more. Paths of queued downloads are kept in an in-memory map per record and stream, which
 * is checked before any new record is made and is emptied by clearCache. Once the requested stream
 * is ready, openStream finds the neighbouring streams, either by list position or from the EPUB
 * reading order, and requests their downloads too.
 */
package velvitro.reader_kotlin.ui.reader

import android.content.Context
import app.download.ApiService
import app.download.DownloadCache
import app.download.SessionPreferences
import org.readium.r2.streamer.Streamer
import logging.Logger
import app.security.KeyVault
import app.loan.DownloadState
import app.loan.RecordState
import app.loan.Stream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import rl.LibraryDaoHelper
import pdf.reader.PdfDocumentFactory
import org.readium.r2.shared.publication.asset.FileAsset
import network.NetworkUtils
import java.io.File
import java.io.IOException

@Suppress("MaxLineLength", "TooGenericExceptionCaught")
class ReadiumRepository(
    private val context: Context,
    private val dataSource: DownloadCache,
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
    private val libraryDaoHelper: LibraryDaoHelper,
    private val keyGenManager: KeyVault
) {

    /**
     * Filled only by open, keyed by record id. A reopen replaces the entry, and nothing here
     * removes entries.
     */
    private val publications: MutableMap<String, Publication> = mutableMapOf()
    /**
     * Outer key is the record id, inner key the stream id, and the value the resolved file path.
     * Only downloads reported as Queued are added, through cacheStreamPath.
     */
    private val downloadedStreamPaths: MutableMap<String, MutableMap<String, String>> =
        mutableMapOf()

    /**
     * Opens the stream file to find the reading-order items around the one whose href contains the
     * stream's href. It then maps those links back to stream ids by the same substring match and
     * returns (nextId, previousId), either of which may be null.
     */
    private suspend fun adjacentStreamsEpub(
        streamer: Streamer,
        file: String,
        streams: List<Stream>,
        streamId: String,
    ): Pair<String?, String?> {
        val publication = streamer.open(FileAsset(File(file)), allowUserInteraction = true)
            .getOrThrow()
        var previousLink: Link? = null
        var nextLink: Link? = null
        for (stream in streams) {
            // Only the first stream with a matching id is examined because of the break below. If
            // its href is null, both links stay null.
            if (stream.streamId != streamId) continue
            for (link in publication.readingOrder) {
                if (stream.href == null) break
                if (!link.href.contains(stream.href)) continue

                // If several links contain the href, later matches overwrite previous and next.
                // Example: with reading order [a, b, c] and a match at b (index 1), previous is a
                // and next is c.
                val index = publication.readingOrder.indexOf(link)
                if (index > 0) {
                    previousLink = publication.readingOrder[index - 1]
                }
                if (index < publication.readingOrder.size - 1) {
                    nextLink = publication.readingOrder[index + 1]
                }
                Logger.d("ReadiumRepository loading streams: $previousLink ${link.href} $nextLink")
            }
            break
        }

        // The publication is only needed for its reading order, and openStream opens the same file
        // again to emit it.
        publication.close()

        var nextId: String? = null
        var previousId: String? = null

        // If several stream hrefs are contained in a link href, the last stream in the list wins.
        streams.forEach { stream ->
            if (stream.href == null) return@forEach

            Logger.d("ReadiumRepository checking next stream ${nextLink?.href} ${stream.href}")
            if (previousLink?.href?.contains(stream.href) == true) {
                previousId = stream.streamId
            }
            if (nextLink?.href?.contains(stream.href) == true) {
                nextId = stream.streamId
            }
        }

        Logger.d("ReadiumRepository next stream $nextId")
        return nextId to previousId
    }

    /**
     * Finds neighbours by list position. With streams [s1, s2, s3], s2 gives (s3, s1), s1 gives
     * (s2, null), and an unknown id gives (null, null).
     */
    private fun findAdjacentStreams(
        streams: List<Stream>,
        streamId: String
    ): Pair<String?, String?> {
        val currentIndex = streams.indexOfFirst { it.streamId == streamId }
        if (currentIndex == -1) {
            return null to null
        }

        val nextId = if (currentIndex + 1 < streams.size) {
            streams[currentIndex + 1].streamId

        } else {
            null
        }

        val previousId = if (currentIndex > 0) {
            streams[currentIndex - 1].streamId

        } else {
            null
        }

        return nextId to previousId
    }

    /**
     * Reuses a recorded path whose file still exists. Offline, it throws IOException if
     * offlineErrorIfNoConnection is set and otherwise returns null. Online, it returns the temp
     * file only when the download state is Queued; openStream ignores the result and uses this
     * call for prefetching.
     */
    private suspend fun downloadAndOpenStream(
        recordId: String,
        streamId: String,
        url: String,
        offlineErrorIfNoConnection: Boolean = false
    ): File? {

        val recordLocalUri = downloadedStreamPaths[recordId]?.get(streamId)
        if (recordLocalUri != null) {
            val file = File(recordLocalUri)
            if (file.exists()) return file
        }

        if (offlineErrorIfNoConnection && !NetworkUtils.isConnected()) {
            throw IOException()
        }

        if (!NetworkUtils.isConnected()) {
            return null
        }

        val (resolvedPath, state) = downloadStream(url, streamId, recordId)
        if (state == DownloadState.Queued) {
            return dataSource.getTempFile(resolvedPath)
        }

        return null
    }

    private suspend fun downloadStream(
        url: String,
        streamId: String,
        recordId: String
    ): Pair<String, DownloadState> {
        // The id is appended with "&", so url is expected to already carry a query string.
        val streamSrc = "$url&streamId=$streamId"
        val filename = toStreamFileName(recordId, streamId)

        val resolvedPath = dataSource.resolvePath(filename)

        // If a recorded path still exists on disk, no new download record is created and the
        // state is reported as Queued.
        val cachedPath = downloadedStreamPaths[recordId]?.get(streamId)
        if (cachedPath != null && File(cachedPath).exists()) {
            return resolvedPath to DownloadState.Queued
        }

        Logger.d("ReadiumRepository download stream $streamId")
        val updatedState = dataSource.createRecord(recordId, streamId, streamSrc, filename, 0L, 0)

        // A second Cancelled result is returned to the caller without another retry, and this
        // branch does not call cacheStreamPath.
        if (updatedState is DownloadState.DownloadError && updatedState.type == RecordState.Cancelled) {
            // Refresh the loan's download info and retry once with the new url
            Logger.d("readiumRepository updatedState: update token")
            val recordInfo = libraryDaoHelper.findLoanRecord(recordId)
            val loanInfo =
                remoteDataSource.getLoanByCheckoutId(recordInfo.id, localFileDataSource.getUserId())
            recordInfo.downloadUrl = loanInfo.downloadInfo
            libraryDaoHelper.updateLoanRecord(recordInfo)
            val streamSrc = "${recordInfo.downloadUrl}&streamId=$streamId"
            val updatedState =
                dataSource.createRecord(recordId, streamId, streamSrc, filename, 0L, 0)
            Logger.d("readiumRepository updatedState: $updatedState")

            return resolvedPath to updatedState

        } else {
            if (updatedState is DownloadState.Queued) {
                cacheStreamPath(recordId, streamId, resolvedPath)
            }
            return resolvedPath to updatedState
        }
    }

    /**
     * The ids are joined with no separator: record "r 1" and stream "a.b" give "r_1a_b".
     */
    private fun toStreamFileName(
        recordId: String,
        streamId: String
    ) = "$recordId$streamId".replace(" ", "_").replace(".", "_")

    /**
     * ReaderContentProtection is used only for the custom navigator. The PDF factory gets the
     * reader key bytes turned into a String with the platform default charset.
     */
    private fun createStreamer(useCustomNavigator: Boolean) = Streamer(
        context = context,
        contentProtections = if (useCustomNavigator) {
            listOf(ReaderContentProtection())
        } else {
            listOf()
        },
        pdfFactory = PdfDocumentFactory(context, String(keyGenManager.getReaderKey()))
    )

    /**
     * Creates the inner map for a record's first stream; a later call for the same stream
     * overwrites its path.
     */
    private fun cacheStreamPath(recordId: String, streamId: String, resolvedPath: String) {
        val streamsForRecordId = downloadedStreamPaths[recordId]
        if (streamsForRecordId == null) {
            downloadedStreamPaths[recordId] = mutableMapOf(streamId to resolvedPath)
        } else {
            streamsForRecordId[streamId] = resolvedPath
        }
    }

    /**
     * The flow is cold, so the file lookup and parsing run on the IO dispatcher only when it is
     * collected.
     */
    fun openPublication(
        recordId: String,
        withCustomNavigator: Boolean
    ): Flow<Publication> {
        Logger.d("ReadiumRepository open $recordId")
        return flow {
            val file = dataSource.getFileFor(recordId)
            open(recordId, file, withCustomNavigator)
            // The !! relies on open having just stored this entry; if open throws, the flow fails
            // before this line.
            emit(publications[recordId]!!)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * getOrThrow turns a failed parse into an exception, which leaves the publications map
     * unchanged.
     */
    suspend fun open(recordId: String, file: File, withCustomNavigator: Boolean) {
        Logger.d("ReadiumRepository open $recordId")
        val streamer = createStreamer(withCustomNavigator)
        val publication = streamer.open(
            asset = FileAsset(file),
            allowUserInteraction = true
        ).getOrThrow()
        publications[recordId] = publication
    }

    fun openStream(
        recordId: String,
        streamId: String,
        url: String,
        useCustomNavigator: Boolean,
        streams: List<Stream>,
        isLocal: Boolean,
        inRepository: (Boolean) -> Unit = {},
    ): Flow<Publication> {
        Logger.d("ReadiumRepository openStream $recordId $streamId")
        // This checks the cache when `openStream` is called, before the flow is collected and
        // before any download.
        val inCache = downloadedStreamPaths[recordId]?.get(streamId) != null
        // Called synchronously with the flag, so true only means a path was recorded; the file
        // itself may since have been deleted.
        inRepository(inCache)

        return flow {

            val (resolvedPath, state) = downloadStream(url, streamId, recordId)

            // A recorded path that still exists also reports Queued. Every other state ends the
            // flow with this exception.
            if (state != DownloadState.Queued) {
                throw IOException("can not download stream")
            }

            val streamer = createStreamer(useCustomNavigator)

            // For local streams the list order decides the neighbours; otherwise the downloaded
            // EPUB's reading order does.
            val (nextId, previousId) = if (isLocal) {
                findAdjacentStreams(streams, streamId)
            } else {
                adjacentStreamsEpub(streamer, resolvedPath, streams, streamId)
            }

            // Here the publication is emitted before the neighbour downloads run. Those downloads
            // still run inside this flow, so collection ends only after they return.
            if (isLocal) {
                val publication = streamer.open(FileAsset(File(resolvedPath)), allowUserInteraction = true).getOrThrow()
                emit(publication)
                previousId?.let {
                    downloadAndOpenStream(recordId, it, url)
                }
                nextId?.let {
                    downloadAndOpenStream(recordId, it, url)
                }
            } else {
                // Here the neighbours are requested before emitting, so the emit waits for them.
                // The streamId check skips a neighbour that maps back to the current stream.
                if (previousId != null && previousId != streamId) {
                    downloadAndOpenStream(recordId, previousId, url)
                }
                if (nextId != null && nextId != streamId) {
                    downloadAndOpenStream(recordId, nextId, url)
                }
                val publication = streamer.open(FileAsset(File(resolvedPath)), allowUserInteraction = true).getOrThrow()
                emit(publication)
            }

        }.flowOn(Dispatchers.IO)
    }

    /**
     * Only forgets the recorded paths, so later calls make new download records. The publications
     * map is left as it is.
     */
    fun clearCache() {
        downloadedStreamPaths.clear()
    }
}
