/*
 * Backs a screen that shows the user's followed lists and followed authors. loadData pages
 * followed lists into the injected UserListsAdapter and publishes a ViewState, then loads the
 * followed authors into JalroDexAdapter. The lazily injected adapters are first touched in
 * initListeners during init, which wires their click callbacks to one-shot Event LiveData for
 * navigation. Every change to the authors goes through paintJalroDexItem, which keeps the author
 * count and the two visibility values in step.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui.author.FollowedAuthorUi
import ui.common.Event
import app.author.Author
import jalrodex.JalroDexAdapter
import io.GetFollowedUserListsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import mappers.toFollowedAuthorUi
import mappers.toUserListsUi
import userlists.UserList
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import org.koin.core.component.inject
import timber.log.Timber
import app.usecase.user.FetchUserLoans
import reader.usecases.GetUserNameUseCase
import userlists.UserListsAdapter

class FollowedUserListsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetUserNameUseCase,
    private val getFollowedUserLists: GetFollowedUserListsUseCase,
    private val getJalroDex: FetchUserLoans
) : ScopedViewModel(uiDispatcher) {

    private val _navigateToDetail = MutableLiveData<Event<Int>>()
    val navigateToDetail: LiveData<Event<Int>> = _navigateToDetail

    private val _navigateToResource = MutableLiveData<Event<String>>()
    val navigateToResource: LiveData<Event<String>> = _navigateToResource

    private val _navigateToSearch = MutableLiveData<Event<Boolean>>()
    val navigateToSearch: LiveData<Event<Boolean>> = _navigateToSearch

    /**
     * Starts as Loading and stays there until the first page is collected or the lists flow fails.
     */
    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _favoriteElements = MutableLiveData(0)
    val favoriteElements: LiveData<Int> = _favoriteElements

    private val _navigateToAuthor = MutableLiveData<Event<String>>()
    val navigateToAuthor: LiveData<Event<String>> = _navigateToAuthor

    /**
     * Holds View.VISIBLE or View.GONE, always the opposite of visibilityAuthors once
     * paintJalroDexItem has run, and unset before that.
     */
    private val _visibilityEmptyViewAuthors = MutableLiveData<Int>()
    val visibilityEmptyViewAuthors: LiveData<Int> = _visibilityEmptyViewAuthors

    private val _visibilityAuthors = MutableLiveData<Int>()
    val visibilityAuthors: LiveData<Int> = _visibilityAuthors

    /**
     * Counts every author received, not only the 20 the adapter shows.
     */
    private val _authorsElements = MutableLiveData(0)
    val authorsElements: LiveData<Int> = _authorsElements

    val adapterJalroDex: JalroDexAdapter by inject()

    val adapter: UserListsAdapter by inject()

    init {
        initScope()
        initListeners()
    }

    sealed class ViewState {
        data class Content(
            val success: Boolean = false,
            val emptyData: Boolean = false,
            val errorMessage: String? = null
        ) : ViewState()

        object Loading : ViewState()
        object Error : ViewState()
    }

    /**
     * Both fetches run one after the other in the same coroutine, so authors load only after the
     * lists flow finishes. The flow's catch swallows a failure, so a failed lists fetch still goes
     * on to fetch authors. Each call, including paging calls, fetches the authors again.
     */
    fun loadData(offset: Int = 0, limit: Int = PaginationRecyclerView.PAGE_SIZE) {
        viewModelScope.launch {
            getFollowedUserLists(getLocalUserId(), offset, limit)
                .catch {
                    _viewState.value = ViewState.Error
                }
                .collect { result ->
                    handleCollect(result, offset)
                    // emptyData is read from the adapter after handleCollect, so it covers every
                    // page loaded so far and not just this result.
                    _viewState.value = ViewState.Content(
                        success = true,
                        emptyData = adapter.itemCount == 0
                    )
                }

            //Fetch all user followed authors
            getJalroDex.fetchLoans(getLocalUserId())
                .catch { Timber.e(it) }
                .collect { result ->
                    handleCollectJalroDex(result.map { it.toFollowedAuthorUi() })
                }
        }
    }

    /**
     * page is the offset given to loadData: 0 replaces the adapter's contents and any other offset
     * appends.
     */
    fun handleCollect(result: List<UserList>, page: Int) {
        if (page == 0) {
            adapter.setLists(result.map { it.toUserListsUi() }, 20)
        } else {
            adapter.addLists(result.map { it.toUserListsUi() })
        }
    }

    fun handleCollectJalroDex(result: List<FollowedAuthorUi>) {
        // the adapter shows at most the first 20 authors
        adapterJalroDex.replaceAuthors(result.subList(0, if (result.size <= 20) result.size else 20))
        paintJalroDexItem(result)
    }

    private fun initListeners() {
        adapter.setSelectable(true)
        // Ids are wrapped in Event so each click is handled once, even after the observer
        // subscribes again.
        adapter.onListClick = { userListsUi -> _navigateToDetail.value = Event(userListsUi.id) }
        adapter.onRecordClick = { record -> _navigateToResource.value = Event(record.recordId) }
        adapter.onAddListClick = { sendRequestSearch() }
        // Scrolling the adapter drives paging: index and total become the offset and limit of the
        // next loadData.
        adapter.onItemMove = { index, total -> loadData(index, total) }
        adapterJalroDex.onItemClickListener = { author -> sendRequestAuthor(author.name) }
    }

    /**
     * An empty list shows the empty view and hides the author list, and a non-empty list does the
     * reverse.
     */
    private fun paintJalroDexItem(authors: List<FollowedAuthorUi>) {
        _authorsElements.value = authors.size

        if (authors.isEmpty()) {
            _visibilityEmptyViewAuthors.value = View.VISIBLE
            _visibilityAuthors.value = View.GONE
        } else {
            _visibilityAuthors.value = View.VISIBLE
            _visibilityEmptyViewAuthors.value = View.GONE
        }
    }

    private fun sendRequestAuthor(name: String) {
        _navigateToAuthor.value = Event(name)
    }

    fun deleteAllAuthorsFromList() {
        adapterJalroDex.replaceAuthors(ArrayList())
        paintJalroDexItem(ArrayList())
    }

    fun deleteAuthorFromList(followedAuthor: Author) {
        adapterJalroDex.removeAuthor(followedAuthor.toFollowedAuthorUi())
        // Repaints from the adapter's own authorList, so the count matches what the adapter holds
        // after the removal.
        paintJalroDexItem(adapterJalroDex.authorList)
    }

    fun followUserList(userListsUi: UserListsUi) {
        adapter.upsertList(userListsUi)
    }

    fun insertAuthorIntoList(followedAuthor: Author) {
        adapterJalroDex.addAuthor(followedAuthor.toFollowedAuthorUi())
        paintJalroDexItem(adapterJalroDex.authorList)
    }

    fun navigateToAuthors() {
        // Posts a fixed id of -2 on the same detail event as list ids, so observers must tell it
        // apart from a real list id.
        _navigateToDetail.value = Event(-2)
    }

    override fun onCleared() {
        // The inherited scope is torn down before super.onCleared, which cancels work started by
        // sendRequestSearch.
        destroyScope()
        super.onCleared()
    }

    /**
     * Posts the event from a coroutine in the inherited scope rather than directly, and returns
     * the launched Job.
     */
    fun sendRequestSearch() = launch {
        _navigateToSearch.value = Event(true)
    }

    fun unFollowUserList(userListUi: UserListsUi) {
        adapter.removeList(userListUi)
    }
}
