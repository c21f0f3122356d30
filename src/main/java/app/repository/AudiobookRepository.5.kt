package app.repository

import app.catalog.RssItem
import app.download.ApiService
import app.download.DownloadCache
import app.download.ReaderStorage
import app.download.SessionPreferences
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.RecordBook
import app.loan.StreamInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import media.MediaInfo

// Repository for local loan and last-used queries, streaming URL building,
// and record and RSS lookups.
class AudiobookRepository(
    private val localSource: ReaderStorage,
    private val remoteApi: ApiService,
    private val localStore: SessionPreferences,
    private val bookDataSource: DownloadCache
) {

    fun getLocalLastUsed(recordId: String): Flow<LastUsed?> = flow {
        emit(localSource.getDownloadById(recordId))
    }.flowOn(Dispatchers.IO)

    fun removeLocalLoan(path: Int) {
        localStore.setFontIndex(path)
    }

    fun getLocalLoans(): Flow<List<LoanRecord>> = flow {
        emit(localSource.getLoans())
    }.flowOn(Dispatchers.IO)

    fun getMediaInfo(
        recordId: String
    ): Flow<List<MediaInfo>?> {
        return flow {
            emit(localSource.getBookmarks(recordId))
        }
    }

    fun buildStreamingUrl(loanRecord: LoanRecord, isCloudSource: Boolean?): String {
        var streamUrl = when {
            // A null from isQuaneRel uses the download URL. With no stream info the base is empty,
            // and the suffixes are still appended to it.
            loanRecord.isQuaneRel() == true -> {
                val streamInfo: StreamInfo? = loanRecord.getStreamInfo()
                streamInfo?.getNubePlayerUrl() ?: ""
            }

            else -> loanRecord.getDownloadUrl()
        }
        // Only an explicit true counts, so a null from either flag adds no streaming suffix. A
        // second format parameter may still follow below.
        if (loanRecord.isAcsm() == true || isCloudSource == true) {
            streamUrl += "&format=EBOOK_STREAMING"
        }
        when {
            loanRecord.getFormat().contains("MP4") -> {
                streamUrl += "&format=MP4"
            }

            loanRecord.getFormat().contains("MP3") -> {
                streamUrl += "&format=MP3"
            }
        }
        return streamUrl
    }

    fun getRecordUrl(recordId: String): String {
        return bookDataSource.readText(recordId)
    }

    fun getAccountName(): Flow<String?> {
        // flowOf takes a value that is already read, so getName() runs on the caller's thread when
        // this is called, not on IO.
        return flowOf(localStore.getName()).flowOn(Dispatchers.IO)
    }

    fun getPendingSyncLastUsed(): Flow<LastUsed> = flow {
        for (lastUsed in localSource.getDownloads()) {
            emit(lastUsed)
        }
    }

    /**
     * catch comes after flowOn, so the handler runs in the collector's context and still sees
     * errors from the IO-side call.
     */
    fun getRecordById(id: String): Flow<RecordBook?> = flow {
        emit(remoteApi.getPurchaseSuggestion(id))
    }.flowOn(Dispatchers.IO).catch(RecordByIdErrorHandler())

    fun getRssItems(
        recordId: String,
        page: Int,
        size: Int
    ): Flow<List<RssItem>?> {
        return flow {
            emit(
                remoteApi
                    .getBookPreviews(recordId, page, size)
            )
        }.flowOn(Dispatchers.IO)
    }

}
