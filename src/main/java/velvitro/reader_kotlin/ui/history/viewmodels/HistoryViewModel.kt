/*
 * Drives a reading-history screen by publishing loading, paging and error states through a state
 * flow while the loaded items go to an adapter. loadAllData keeps the holds whose status is
 * WAITING, then forces a reload through loadData. loadData fetches one page of history, chains the
 * consumption-time and progress requests, maps each record to a display item and hands it to the
 * adapter at nextPage. nextPage and loadMore persist between calls and decide whether a later call
 * fetches more. downloadCertificate passes each emitted URL to the downloader and turns a failure
 * into an error state.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import availability.RecordAvailability
import es.velvitro.pichincha.R
import interests.BookRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import mappers.toBookDisplay
import stats.RecordHistory as StatsRecordHistory
import ui.RecordHistory

class HistoryViewModel : ViewModel() {

    /**
     * Starts as Loading, and loadData checks for Loading so that no later page is fetched while a
     * first page is loading.
     */
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Loading)


    /**
     * Loading marks a first-page fetch, StandardLoading a later page, and Content2 a finished
     * outcome.
     */
    sealed class ViewState {
        object Loading : ViewState()
        object StandardLoading : ViewState()
        data class Content2(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()
    }

    fun downloadCertificate(certificateUrl: Flow<String>, item: RecordHistory) {
        viewModelScope.launch {
            certificateUrl
                .catch {
                    _viewState.value = ViewState.Content2(
                        errorMessage = context.getString(R.string.ERROR_DOWNLOAD_FAILURE)
                    )
                }
                .collect {
                    certificateDownloader.download(it, item.title)
                }
        }
    }

    fun loadAllData(holds: Flow<List<BookRecord>>) {
        viewModelScope.launch {
            holds
                .onStart {
                    _viewState.value = ViewState.Loading
                }
                .catch {
                    // On a failure listHolds keeps its previous value, but the list is still
                    // reloaded.
                    loadData(forceReload = true)
                }
                .collect {
                    listHolds = it.filter {
                        it.status == RecordAvailability.WAITING.toString()
                    }
                    loadData(forceReload = true)
                }
        }
    }

    /**
     * page is the page size, used both for the request and for the loadMore check.
     */
    fun loadData(forceReload: Boolean, page: Int = 10) {
        viewModelScope.launch {
            // Without forceReload, a fetch runs only if the last page came back full; otherwise
            // the current content state is published again.
            if (forceReload || (loadMore && _viewState.value != ViewState.Loading)) {
                if (forceReload) nextPage = 0
                var data: List<StatsRecordHistory> = emptyList()
                getHistoryList(nextPage, page)
                    .flatMapLatest { list ->
                        if (list.isNotEmpty()) {
                            data = list
                            // A failure here becomes an empty map so that the chain still reaches
                            // the progress request.
                            getConsumptionTime(list.mapNotNull { it.recordId }, list.last().startTime)
                                .catch {
                                    emit(HashMap())
                                }
                        } else {
                            flowOf(HashMap<String, Long>())
                        }

                    }
                    .flatMapLatest { consumptionTimes ->
                        getHistoryProgress(nextPage, page)
                            .catch {
                                // A failed progress request also yields an empty map, so every
                                // item gets a null progress.
                                emit(HashMap())
                            }
                    }
                    .onStart {
                        if (nextPage == 0) {
                            _viewState.value = ViewState.Loading
                        } else {
                            _viewState.value = ViewState.StandardLoading
                        }
                    }
                    .catch { error ->
                        if (adapter.itemCount == 0) {
                            _viewState.value = ViewState.Content2(emptyData = true, errorMessage = error.localizedMessage)
                        } else {
                            _viewState.value = ViewState.Content2(emptyData = false, errorMessage = error.localizedMessage)
                        }
                    }
                    .collect { progress ->
                        val oldCount = adapter.itemCount
                        val list = data.map {
                            it.toBookDisplay(progress[it.recordId])
                                .copy(isAvailable = isAvailable(it))
                        }
                        adapter.updateItems(nextPage, oldCount, list)
                        _viewState.value = ViewState.Content2(emptyData = adapter.itemCount == 0, success = true)
                        // With page 10, a response of 10 records allows another fetch, while 7
                        // records stops non-forced paging.
                        loadMore = page == data.size
                        nextPage++
                    }

            } else {
                _viewState.value = ViewState.Content2(emptyData = adapter.itemCount == 0, success = true)
            }
        }
    }

}
