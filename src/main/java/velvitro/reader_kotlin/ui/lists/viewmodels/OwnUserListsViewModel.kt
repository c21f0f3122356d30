/*
 * Backs a screen showing the user's own lists and a preview of their favorites. loadData reads the
 * lists for the id returned by getLocalUserId, hands them to the injected UserListsAdapter and
 * reports progress through viewState. loadFavorites pages favorites into listRecord and publishes
 * at most 20 of them, along with a total and visibility flags. Adapter click callbacks, wired in
 * init, become Event values on the navigation LiveData. Later local edits (insert, remove, upsert)
 * change the adapter or listRecord directly rather than reloading.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.common.Event
import favorites.model.Favorite
import app.usecase.RecordPageUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import userlists.usecases.GetUserListsUseCase
import mappers.toRecordModelFromTag
import mappers.toUserListsUi
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import org.koin.core.component.inject
import timber.log.Timber
import userlists.UserList
import userlists.UserListItem
import userlists.UserListsAdapter
import reader.usecases.GetUserNameUseCase

class OwnUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetUserNameUseCase,
    private val getUserLists: GetUserListsUseCase,
    private val getFavorites : RecordPageUseCase,
) : ScopedViewModel(uiDispatcher) {

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> = _navigateToDetail

    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> = _navigateToResource

    private val _navigateToSearch = MutableLiveData<Event<Boolean>>()
    val navigateToSearch: LiveData<Event<Boolean>> = _navigateToSearch

    private val _navigateAddList = MutableLiveData<Event<Boolean>>()
    val navigateAddList: LiveData<Event<Boolean>> = _navigateAddList

    /**
     * Starts as Loading, so observers see a loading state before loadData has run.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    private val _visibilityEmptyViewFavorites  = MutableLiveData<Int>()
    val visibilityEmptyViewFavorites :LiveData<Int> = _visibilityEmptyViewFavorites

    private val _visibilityFavorites = MutableLiveData<Int>()
    val visibilityFavorites: LiveData<Int> = _visibilityFavorites

    private val _favoriteElements = MutableLiveData<Int>(0)
    val favoriteElements get() : LiveData<Int> = _favoriteElements

    private val _favoriteRecords = MutableLiveData<List<RecordAdapterModel>>()
    val favoriteRecords get() : LiveData<List<RecordAdapterModel>> = _favoriteRecords

    sealed class ViewState {
        object Idle : ViewState()
        object Loading : ViewState()
        object Error : ViewState()
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false, val errorMessage: String? = null,
        ) : ViewState()
    }

    val adapter : UserListsAdapter by inject()
    /**
     * Holds every favorites page loaded since the last page 0. Only the first 20 entries are
     * published.
     */
    private val listRecord = ArrayList<RecordAdapterModel>()
    /**
     * The adapter is a lazy Koin injection, so the first access in initListeners resolves it.
     * initScope runs first, so the scope used by sendRequestSearch exists before any click can
     * trigger it.
     */
    init {
        initScope()
        initListeners()
    }



    private fun initListeners() {
        adapter.setSelectable(false)
        // List clicks emit the numeric list id, while record clicks emit the record's String
        // recordId on a separate channel.
        adapter.onListClick = { _navigateToDetail.value = Event(it.id) }
        adapter.onRecordClick = { _navigateToResource.value = Event(it.recordId) }
        adapter.onAddListClick = { sendRequestSearch() }
    }

    fun loadData() {
        viewModelScope.launch {
            getUserLists(getLocalUserId(),0,18)
                .onStart {
                    // The loading state is only shown on the first load
                    if (firstTime){
                        firstTime = false
                        _viewState.value = ViewState.Loading
                    }
                }
                .catch { Timber.e(it)
                    // After catch the flow ends, so an error leaves viewState at Error with no
                    // later Content.
                    _viewState.value = ViewState.Error
                }
                .collect { elements ->
                    handleCollect(elements)
                    // The adapter is filled before Content is set, so observers reacting to
                    // Content already find the lists in the adapter. For example, an empty result
                    // gives Content(true, true).
                    _viewState.value = ViewState.Content(true,elements.isEmpty())
                }
        }
    }

    /**
     * Page 0 clears listRecord and recomputes the total and visibility. Later pages only append
     * items. Errors are only logged, so viewState is untouched.
     */
    fun loadFavorites(page:Int = 0,size:Int = PaginationRecyclerView.PAGE_SIZE){
        viewModelScope.launch {
            getFavorites.getPage(page,size)
                .onStart {

                }
                .catch { Timber.e(it)
                }
                .collect { favorites ->
                    if(page == 0) listRecord.clear()
                    Timber.d("favorites $favorites")
                    if(page == 0 ){
                        _favoriteElements.value = favorites.total
                        if (favorites.items.isNotEmpty()) {
                            _visibilityFavorites.value = View.VISIBLE
                            _visibilityEmptyViewFavorites.value = View.GONE
                        }else{
                            _visibilityEmptyViewFavorites.value = View.VISIBLE
                            _visibilityFavorites.value = View.GONE
                        }
                    }
                    favorites.items.forEach { listRecord.add(it.toRecordModelFromTag()) }
                    // toList copies the sublist view, so the LiveData keeps a snapshot rather than
                    // a window onto the mutable listRecord. For example, pages of 12 and 12 items
                    // give 24 records, of which 20 are published.
                    _favoriteRecords.value = listRecord.subList(0,if (listRecord.size < 20)listRecord.size else 20).toList()

                }
        }
    }

    fun deleteFavoriteFromList(favoriteRecord: Favorite) {
        // Removes the first element equal to the model mapped from the Favorite. If nothing
        // matches, the list is unchanged. The total and visibility values are not recomputed here.
        listRecord.remove(favoriteRecord.toRecordModelFromTag())
        _favoriteRecords.value = listRecord.subList(0,if (listRecord.size < 20)listRecord.size else 20).toList()
    }

    fun deleteRecordFromList(position: Int, count: Int) {
        adapter.removeListItem(position, count)
    }

    fun insertRecordIntoList(index: Int, userListItem: UserListItem) {
        adapter.addListItem(index, userListItem)
    }

    fun navigateToFavorites() {
        // Uses -1 on the same channel that list clicks use for real list ids.
        _navigateToDetail.value = Event(-1)
    }

    private var firstTime = true
    private fun handleCollect(data : List<UserList>) {
        val mappedData = data.map { it.toUserListsUi() }
        // MAX_LIST_SIZE is passed to the adapter together with the mapped lists.
        adapter.setLists(mappedData, MAX_LIST_SIZE)
    }


    override fun onCleared() {
        // Ends the scope created by initScope, which sendRequestSearch launches in.
        // viewModelScope, used by the loaders, is cancelled separately by the framework.
        destroyScope()
        super.onCleared()
    }

    fun onClickAddList() {
        _navigateAddList.value = Event(true)
    }

    fun refresh(userListsUi: UserListsUi) {
        // Default arguments give success=false and emptyData=false.
        _viewState.value = ViewState.Content()
        adapter.upsertList(userListsUi)
    }

    fun removeListUser(it: UserListsUi) {
        adapter.removeListById(it.id)
        // itemCount is read after the removal, so deleting the last list reports emptyData=true.
        _viewState.value = ViewState.Content(
            emptyData = adapter.itemCount == 0
        )
    }

    fun sendRequestSearch(): Job = launch {
        _navigateToSearch.value = Event(true)
    }

    companion object {
        const val MAX_LIST_SIZE = 20
    }

}
