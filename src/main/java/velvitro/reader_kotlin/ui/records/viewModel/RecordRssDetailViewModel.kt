/*
 * Loads the RSS items of a record page by page and turns them into adapter models for a paginated
 * list. loadData collects the use case's flow on viewModelScope and maps each emitted page to
 * ItemRssUI with the parent cover. handleCollect then appends those items to the shared
 * listRecords and publishes the list, the title and the visibility flags. A zero offset clears the
 * accumulated records and resets the state to Idle, so callers request offset 0 first and later
 * offsets after it.
 */
package velvitro.reader_kotlin.ui.records.viewModel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toRssItem
import mappers.toRssRecordModel
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.records.model.ItemRssUI
import recordinfo.GetRecordItemsPageUseCase

class RecordRssDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getRssItems: GetRecordItemsPageUseCase
) : ScopedViewModel(uiDispatcher) {
    /**
     * Holds items from every page loaded so far; only a loadData call with offset 0 clears it.
     */
    private var listRecords = arrayListOf<RecordAdapterModel>()
    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    /**
     * Idle also covers the first page while it loads, because onStart sets it before that page is
     * collected.
     */
    internal val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<ViewState>
        get() = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    sealed class ViewState {
        object Idle : ViewState()
        /**
         * Errors also set emptyData to true, so emptyData alone does not tell an empty feed from a
         * failure.
         */
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null,
        ) : ViewState()
    }

    internal fun handleCollect(
        list: List<ItemRssUI>,
        title: String,
        recordId: String
    ) {
        // An empty title keeps the previously published title.
        if (title.isNotEmpty()) {
            _title.value = title
        }
        list.forEach { itemRss ->
            listRecords.add(itemRss.toRssRecordModel(recordId))
        }
        // Checks the accumulated list, not the page. For example, a first page of 20 items
        // followed by an empty page leaves 20 records, so the list stays VISIBLE.
        if (listRecords.isEmpty()) {
            _visibilityElements.value = View.GONE
            _visibilityEmptyElements.value = View.VISIBLE
            _viewState.value = ViewState.Content(success = true, emptyData = true)
        } else {
            _visibilityElements.value = View.VISIBLE
            _visibilityEmptyElements.value = View.GONE
            _viewState.value = ViewState.Content(success = true, emptyData = false)
        }
        // Publishes the same ArrayList instance each time, not a copy.
        _records.value = listRecords
    }

    fun loadData(
        recordId: String,
        title: String,
        coverFather: String,
        pageSize: Int = PaginationRecyclerView.DEFAULT_PAGE_SIZE,
        offset: Int = 0
    ) {
        // The list is cleared before the request starts, so a reload that fails leaves no
        // accumulated records behind.
        if (offset == 0) {
            listRecords.clear()
        }
        viewModelScope.launch {
            getRssItems.getRecordItemsPage(recordId, offset, pageSize)
                .onStart {
                    // Only the first page resets the state; later pages keep the current Content
                    // while they load.
                    if (offset == 0) {
                        _viewState.value = ViewState.Idle
                    }
                }
                .catch {
                    // The third argument fills errorMessage by position and may be null when the
                    // exception has no message.
                    _viewState.value = ViewState.Content(
                        success = false,
                        emptyData = true, it.localizedMessage
                    )
                }
                .collect { list ->
                    handleCollect(list.map {
                        // Every item on the page gets the same parent cover.
                        it.toRssItem(coverFather = coverFather)
                    }, title, recordId)
                }
        }
    }
}
