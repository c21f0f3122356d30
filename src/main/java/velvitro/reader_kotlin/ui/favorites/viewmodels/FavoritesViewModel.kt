/*
 * Exposes a paged list of favorites and the screen state for it. loadData appends each page to
 * listFavorite, and handleCollect turns it into records, counts, visibility flags and a Content
 * state. The two unfollow methods call the same deletion use case: one clears everything, the
 * other removes the returned favorites one by one. The UI reads state from a StateFlow and
 * everything else from LiveData.
 */
package velvitro.reader_kotlin.ui.favorites.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.usecase.CatalogListUseCase
import app.usecase.RecordPageUseCase
import es.velvitro.pichincha.R
import favorites.model.Favorite
import favorites.model.FavoriteList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger
import mappers.toRecordModelFromTag
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import reader.usecases.GetUserNameUseCase

class FavoritesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getFavorites: RecordPageUseCase,
    private val getLocalUserId: GetUserNameUseCase,
    private val deleteFavorites: CatalogListUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Holds the total reported by the use case, not the number of loaded rows.
     */
    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> = _elements

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Initial)

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _visibilityEmptyElements: MutableLiveData<Int> = MutableLiveData()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _visibilityElements: MutableLiveData<Int> = MutableLiveData()
    val visibilityElements: LiveData<Int> = _visibilityElements

    /**
     * Accumulates rows across pages; records publishes this same instance.
     */
    private val listFavorite = ArrayList<RecordAdapterModel>()

    fun loadData(pageSize: Int = PaginationRecyclerView.PAGE_SIZE, page: Int = 0) {
        // Page 0 starts a fresh list, and later pages append to it.
        if (page == 0) listFavorite.clear()

        viewModelScope.launch {
            getFavorites.getPage(page = page, size = pageSize)
                .onStart {
                    // Only a first-page load shows the initial state, so paging does not reset the
                    // screen.
                    if (page == 0) _viewState.value = ViewState.Initial
                }
                .catch { _viewState.value = ViewState.Content(false, true, it.message) }
                .collect { handleCollect(it) }
        }
    }

    /**
     * Maps and appends the page's items, then chooses empty or non-empty state and visibilities
     * from the whole accumulated list. For example, a later page with no items still counts as
     * non-empty if earlier rows exist.
     */
    private fun handleCollect(it: FavoriteList) {
        _elements.value = it.total
        it.items.map { favorite -> listFavorite.add(favorite.toRecordModelFromTag()) }
        if (listFavorite.isEmpty()) {
            _viewState.value = ViewState.Content(true, true, null)
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityElements.value = View.GONE
        } else {
            _viewState.value = ViewState.Content(true, false, null)
            _visibilityEmptyElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }
        _records.value = listFavorite
    }

    /**
     * Option ids 1 and 2 identify select and delete-all to whoever handles the menu.
     */
    fun getMenuOptions(): ArrayList<Option> {
        return arrayListOf(
            Option(
                1,
                R.string.REUSABLE_KEY_SELECT,
                R.drawable.i_check_circle_24
            ),
            Option(
                2,
                R.string.REUSABLE_KEY_DELETE_ALL,
                R.drawable.i_delete_24
            )
        )
    }

    fun getViewState(): StateFlow<ViewState> {
        return _viewState
    }

    sealed class ViewState {
        object Initial : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        data class DeleteItemFromList(val data: Favorite) : ViewState()
        object Cleared : ViewState()
        object Empty : ViewState()
        object Idle : ViewState()
    }

    fun notifyUnfollowAll() {
        viewModelScope.launch {
            deleteFavorites.getItems()
                .catch { Logger.e(it); _viewState.value = ViewState.Empty }
                .collect {
                    // A non-empty result counts as success. The view is reset through
                    // handleCollect with an empty page (total 0), and then the Content it sets is
                    // replaced by Cleared.
                    if (it.isNotEmpty()) {
                        listFavorite.clear()
                        handleCollect(FavoriteList(ArrayList(), 0))
                        _viewState.value = ViewState.Cleared
                    } else {
                        _viewState.value = ViewState.Empty
                    }
                }
        }
    }

    /**
     * Starts on the view model's own scope via launch, not viewModelScope. flatMapMerge runs the
     * deletion flows for every id concurrently, so results can arrive in any order.
     */
    fun notifyUnfollowSelectedItems(listIds: List<String>): Job = launch {
        listIds.asFlow()
            .onEach { it }
            .flatMapMerge { favoriteId ->
                deleteFavorites.getItems(favoriteId)
            }
            .onStart { _viewState.value = ViewState.Initial }
            .onCompletion { cause ->
                _viewState.value = if (cause == null) ViewState.Content(true, false, "") else ViewState.Idle
            }
            .catch { Logger.e(it) }
            .collect {
                // Each returned favorite is removed by equality from both the backing list and a
                // copy of records. The count is set to the remaining loaded rows, so for two
                // loaded rows and one deletion it becomes 1.
                it.map { favorite ->
                    listFavorite.remove(favorite.toRecordModelFromTag())
                    records.value?.minus(favorite.toRecordModelFromTag())?.let { records ->
                        _records.value = records
                    }
                    _viewState.value = ViewState.DeleteItemFromList(favorite)
                    _elements.value = records.value?.size ?: 0
                }
            }
    }

}
