/*
 * Feeds Paging 3 with the patron's holds. load takes the first emission of the holds use case for
 * an offset and count, maps each BookRecord to a UiHold and reports any exception as a load error.
 * The mapping turns the status text into a HoldStatus and joins the special format onto the
 * format. It also picks the date that matters for the status.
 */
package velvitro.reader_kotlin.ui.holds.viewmodels

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.holds.HoldStatus
import app.holds.UiHold
import interests.BookRecord
import kotlinx.coroutines.flow.first
import reader.usecases.GetHoldsListUseCase
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Pages the patron's holds. A page's key is the offset of its first hold; a page shorter than
 * asked for is the last one.
 */
class HoldsPagingSource(private val getHoldsList: GetHoldsListUseCase) : PagingSource<Int, UiHold>() {

    /**
     * There is no refresh key, so a refresh starts again from offset 0.
     */
    override fun getRefreshKey(state: PagingState<Int, UiHold>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UiHold> {
        val offset = params.key ?: 0
        return try {
            val holds = getHoldsList(offset, params.loadSize).first().map { it.toUiHold() }
            // There is no previous page. With loadSize 20 at offset 40, 20 holds give next key 60,
            // while 7 holds or 0 holds end the list.
            LoadResult.Page(holds, null, if (holds.size < params.loadSize) null else offset + holds.size)
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Unknown status text gives a null status. Accepted and downloaded holds are dated by
     * notifiedTime and the rest by availableUntilTime. A special format is appended after '#',
     * e.g. format#special.
     */
    private fun BookRecord.toUiHold() = UiHold(
        id = id,
        holdId = id,
        recordId = recordId,
        itemId = rssRhId,
        status = when (status) {
            "waiting" -> HoldStatus.WAITING
            "available" -> HoldStatus.AVAILABLE
            "expired" -> HoldStatus.EXPIRED
            "downloaded", "accepted" -> HoldStatus.ACCEPTED
            else -> null
        },
        title = title,
        author = author,
        coverUrl = coverURL,
        format = BookInfoFormat(if (specialFormat.isEmpty()) format else "$format#$specialFormat"),
        date = (if (status == "downloaded" || status == "accepted") notifiedTime else availableUntilTime).toMillis(),
        waitingDays = position
    )

    /** An ISO date ("2024-05-01T10:00:00Z") as milliseconds at the start of its day, or null. */
    private fun String.toMillis(): Long? =
        runCatching { SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(this)?.time }.getOrNull()
}
