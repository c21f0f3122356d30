/*
 * Backs a screen that shows one user list. It loads the list, or takes one already built, and
 * spreads its fields over LiveData values for the title, counts, visibility flags and records,
 * plus a StateFlow of view states. The methods that replace or edit the item list all end in
 * handleCollect, which stores the list in userListUi and recomputes every derived value. Follow,
 * unfollow, item deletion and list deletion call use cases keyed by the local user id and report
 * their results through viewState. The menu, the share link and the follow toggle all read
 * userListUi, so their output depends on a list having gone through handleCollect first.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import mappers.toRecordAdapterFromList
import mappers.toUserListItemUi
import mappers.toUserListsUi
import logging.Logger
import io.DeleteUserListUseCase
import io.FollowListUseCase
import io.GetListsUseCase
import io.UnFollowUserListUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import ui.common.Event
import velvitro.reader_kotlin.ui.commons.models.Option
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import usecases.FourthBuildTypeVariantEnablesFlag
import reader.usecases.GetUserNameUseCase
import recordinfo.GetRecordsByIdsUseCase
import library.GetLibraryUrl
import userlists.UserListItem
import analytics.Analytics
import org.koin.core.component.inject
import es.velvitro.pichincha.R

/**
 * The use case held as deleteRecordFromList is only used through getRecordsByIds in
 * notifyDeleteItems. The flag showShareActionInUserLists is read only when
 * showShareActionInUserLists() is called.
 */
class UserListDetailViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserList: GetListsUseCase,
    private val deleteUserList: DeleteUserListUseCase,
    private val getLocalUserId: GetUserNameUseCase,
    private val deleteRecordFromList: GetRecordsByIdsUseCase,
    private val getLibraryUrl: GetLibraryUrl,
    private val followUserList: FollowListUseCase,
    private val unFollowUserList: UnFollowUserListUseCase,
    private val showShareActionInUserLists: FourthBuildTypeVariantEnablesFlag,
) : ScopedViewModel(uiDispatcher) {

    /**
     * Null before the first load and again while loadData(listId) restarts, because its onStart
     * clears it.
     */
    var userListUi: UserListsUi? = null

    private val _title = MutableLiveData<String>()
    val title: LiveData<String> = _title

    private val _elements = MutableLiveData(0)
    val elements: LiveData<Int> = _elements

    private val _followers = MutableLiveData(0)
    val followers: LiveData<Int> = _followers

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description

    /**
     * Starts as Idle. StateFlow drops a value equal to the current one, so setting the Error
     * object twice in a row notifies collectors only once.
     */
    private val _viewState: MutableStateFlow<ViewState> = MutableStateFlow(ViewState.Idle)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean> = _private

    /**
     * GONE until handleCollect decides otherwise; the same holds for visibilityDescription and
     * visibilityShared.
     */
    private val _visibilityFollowers = MutableLiveData(View.GONE)
    val visibilityFollowers: LiveData<Int> = _visibilityFollowers

    private val _visibilityEmptyElements = MutableLiveData<Int>()
    val visibilityEmptyElements: LiveData<Int> = _visibilityEmptyElements

    private val _visibilityAddElements = MutableLiveData<Int>()
    val visibilityAddElements: LiveData<Int> = _visibilityAddElements

    private val _visibilityElements = MutableLiveData<Int>()
    val visibilityElements: LiveData<Int> = _visibilityElements

    private val _followed = MutableLiveData<Boolean>()
    val followed: LiveData<Boolean> = _followed

    private val _navigateToSearch = MutableLiveData<Event<SearchResultUi>>()
    val navigateToSearch: LiveData<Event<SearchResultUi>> = _navigateToSearch

    private val _visibilityDescription = MutableLiveData(View.GONE)
    val visibilityDescription: LiveData<Int> = _visibilityDescription

    private val _selectableMode = MutableLiveData<Boolean>()
    val selectableMode: LiveData<Boolean> = _selectableMode

    /**
     * Stays true until showShareActionInUserLists() overwrites it with the flag's value.
     */
    private val _showShareOnToolbar = MutableLiveData(true)
    val showShareOnToolbar: LiveData<Boolean> = _showShareOnToolbar

    private val _visibilityShared = MutableLiveData(View.GONE)
    val visibilityShared: LiveData<Int> = _visibilityShared

    // Blocks further follow/unfollow requests until the running one has finished
    private var isActiveBtnFollow = false

    /**
     * Single place where a list becomes screen state: it stores the list, then rewrites every
     * LiveData from it, so callers that change items only need to pass the edited list back here.
     */
    private fun handleCollect(userListUi: UserListsUi) {
        this.userListUi = userListUi
        _title.value = userListUi.title
        _description.value = userListUi.description
        _elements.value = userListUi.items?.size ?: 0
        // With no follower count, the count is 0 and followers stay hidden, and only privacy
        // decides the share row. For example, followers = 5 and isPrivate = false shows both rows,
        // while followers = 5 and isPrivate = true hides both.
        when (userListUi.followers) {
            null -> {
                _followers.value = 0
                _visibilityFollowers.value = View.GONE
                if (userListUi.isPrivate) {
                    _visibilityShared.value = View.GONE
                } else {
                    _visibilityShared.value = View.VISIBLE
                }
            }
            else -> {
                _followers.value = userListUi.followers
                if (userListUi.isPrivate) {
                    _visibilityFollowers.value = View.GONE
                    _visibilityShared.value = View.GONE
                } else {
                    _visibilityFollowers.value = View.VISIBLE
                    _visibilityShared.value = View.VISIBLE
                }
            }
        }

        // Null and empty items are treated alike: the empty message shows, and the add button
        // shows only to the owner.
        if (userListUi.items.isNullOrEmpty()) {
            _visibilityEmptyElements.value = View.VISIBLE
            _visibilityAddElements.value =
                if (userListUi.isOwner) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            _visibilityElements.value = View.GONE
        } else {
            _visibilityEmptyElements.value = View.GONE
            _visibilityAddElements.value = View.GONE
            _visibilityElements.value = View.VISIBLE
        }

        // Only for lists the user does not own does this re-enable the follow button and publish
        // the follow state; for owners, followed keeps its earlier value.
        if (!userListUi.isOwner) {
            isActiveBtnFollow = true
            _followed.value = userListUi.isFollowed
        }

        _private.value = userListUi.isPrivate
        _selectableMode.value = userListUi.isOwner

        // Records become null, not empty, when items is null.
        _records.value = userListUi.items?.map { it.toRecordAdapterFromList() }
        if (userListUi.description.isEmpty()) {
            _visibilityDescription.value = View.GONE
        } else {
            _visibilityDescription.value = View.VISIBLE
        }
    }

    /**
     * Edits the stored list in place, then re-runs handleCollect, so the counts and visibility
     * flags follow the shorter list; nothing happens when no list is held.
     */
    fun deleteRecordFromList(recordId: Int) {
        this.userListUi?.items = this.userListUi?.items?.filter { it.recordId != recordId }
        this.userListUi?.let { handleCollect(it) }
    }

    /**
     * Needs userListUi to be set, because its id is read with !!; followOrUnFollow only calls this
     * after checking it is not null.
     */
    private fun followUserList() {
        viewModelScope.launch {
            this@UserListDetailViewModel.followUserList.invoke(
                getLocalUserId(),
                this@UserListDetailViewModel.userListUi?.id!!
            ).catch {
                Logger.e(it)
                _viewState.value = ViewState.Error
                isActiveBtnFollow = true
            }.collect {
                _followed.value = true
                userListUi?.isFollowed = true
                isActiveBtnFollow = true
                _viewState.value = ViewState.FollowList(true)
            }
        }
    }

    /**
     * Mirror of followUserList that sets the follow state to false.
     */
    private fun unFollowUserList() {
        viewModelScope.launch {
            this@UserListDetailViewModel.unFollowUserList.invoke(
                getLocalUserId(),
                this@UserListDetailViewModel.userListUi?.id!!
            ).catch {
                Logger.e(it)
                _viewState.value = ViewState.Error
                isActiveBtnFollow = true
            }.collect {
                _followed.value = false
                userListUi?.isFollowed = false
                _viewState.value = ViewState.FollowList(false)
                isActiveBtnFollow = true
            }
        }
    }

    /**
     * Picks the action from the stored isFollowed and then clears the flag, so a second tap before
     * the request finishes is ignored. The flag is cleared even when the guard fails; it comes
     * back true through handleCollect for non-owners or when a follow request ends.
     */
    fun followOrUnFollow() {
        if (isActiveBtnFollow && userListUi != null) {
            if (userListUi?.isFollowed == true) {
                unFollowUserList()
            } else {
                followUserList()
            }
        }
        isActiveBtnFollow = false
    }

    /**
     * The ids let the caller tell the options apart: an owner with visible items gets 1, 2 and 3;
     * an owner with an empty list gets 1 and 3 (no select); anyone else gets 5 then 4. The last
     * case also applies when no list is loaded.
     */
    fun getMenuOptions(): ArrayList<Option> {
        return if (this@UserListDetailViewModel.userListUi?.isOwner == true) {
            // Reads the visibility that handleCollect derived from items, so an empty or null
            // items list hides the select option.
            if (visibilityElements.value != View.GONE) {
                arrayListOf(
                    Option(
                        id = 1,
                        title = R.string.LISTS_EDIT_LIST,
                        icon = R.drawable.i_edit_24
                    ),
                    Option(
                        id = 2,
                        title = R.string.REUSABLE_KEY_SELECT,
                        icon = R.drawable.i_check_circle_24
                    ),
                    Option(
                        id = 3,
                        title = R.string.LISTS_DELETE_LIST,
                        icon = R.drawable.i_delete_24
                    )
                )
            } else {
                arrayListOf(
                    Option(
                        id = 1,
                        title = R.string.LISTS_EDIT_LIST,
                        icon = R.drawable.i_edit_24
                    ),
                    Option(
                        id = 3,
                        title = R.string.LISTS_DELETE_LIST,
                        icon = R.drawable.i_delete_24
                    )
                )
            }
        } else {
            arrayListOf(
                Option(
                    id = 5,
                    title = R.string.REUSABLE_KEY_FOLLOW,
                    icon = R.drawable.i_favorite_list_24
                ),
                Option(
                    id = 4,
                    title = R.string.STRING_SHARED_BUTTON,
                    icon = R.drawable.i_share_24
                )
            )
        }
    }

    /**
     * For list id 42 this yields the library URL followed by "/list/42"; an empty string comes
     * back when no list is held.
     */
    fun getSharedMessageList() =
        if (userListUi == null) "" else "${getLibraryUrl()}/list/${userListUi?.id}"

    /**
     * When items is null, the safe call yields null, so the new item is not added, though
     * handleCollect still runs.
     */
    fun insertRecordIntoList(userListItem: UserListItem) {
        userListUi?.items =
            this@UserListDetailViewModel.userListUi?.items
                ?.plus(userListItem.toUserListItemUi())
        userListUi?.let { handleCollect(it) }
    }

    /**
     * Fetches the list by id and feeds each emission through handleCollect after marking the state
     * as a successful Content.
     */
    fun loadData(listId: Int) {
        viewModelScope.launch {
            // Clears the stale list and state before the request starts, so menus and the follow
            // toggle see no list while loading.
            getUserList(listId).onStart {
                userListUi = null
                _viewState.value = ViewState.Idle
            }.catch {
                // Errors are reported as Content with success false and emptyData true, carrying
                // the throwable's message.
                _viewState.value = ViewState.Content(false, true, it.message)
            }.collect {
                _viewState.value = ViewState.Content(true, false)
                handleCollect(it.toUserListsUi())
            }
        }
    }

    /**
     * Shows a list the caller already has, without any request.
     */
    fun loadData(userListsUi: UserListsUi) {
        handleCollect(userListsUi)
    }

    /**
     * Same path as loadData(UserListsUi), used after the list was edited elsewhere.
     */
    fun onListUpdated(updatedUserListsUi: UserListsUi) {
        handleCollect(updatedUserListsUi)
    }

    /**
     * listIds are record ids that are sent to the use case as strings, while listId names the list
     * they are removed from.
     */
    fun notifyDeleteItems(
        listIds: List<Int>,
        listId: Int
    ) = launch {
        val analytics: Analytics by inject()
        analytics.logEvent("EVENT_SELECT_ITEMS_FROM_LISTS")
        deleteRecordFromList.getRecordsByIds(
            getLocalUserId(),
            listId,
            listIds.map { it.toString() }
        ).onCompletion {
            // A non-null cause means the flow failed, so the toast is skipped and the catch below
            // reports Error. Two ids, such as [3, 7], give the deletion-confirm toast, and a
            // single id gives the remove toast.
            if (it != null) return@onCompletion
            if (listIds.size > 1) {
                _viewState.value =
                    ViewState.ShowToastDeleteItemsFromList(R.string.LISTS_TOAST_CONFIRM_ITEM_DELETION)
            } else {
                _viewState.value =
                    ViewState.ShowToastDeleteItemsFromList(R.string.LISTS_TOAST_REMOVE_FROM_LIST)
            }
        }.catch {
            _viewState.value = ViewState.Error
            Logger.e(it)
        }.collect {
            // Only ids actually present in the stored items are reported and removed. Each one
            // goes to deleteRecordFromList(Int), which re-runs handleCollect once per id.
            this@UserListDetailViewModel.userListUi?.items?.filter {
                listIds.contains(it.recordId)
            }?.map { it.recordId }?.let { removedRecords ->
                _viewState.value = ViewState.DeleteItemFromList(listId, removedRecords)
                removedRecords.forEach { recordId -> deleteRecordFromList(recordId) }
            }
        }
    }

    /**
     * On success the stored list is replaced by the use case's result before ListDeleted is
     * emitted.
     */
    fun notifyDeleteList(listId: Int) = launch {
        val analytics: Analytics by inject()
        analytics.logEvent("EVENT_DELETE_LIST")

        deleteUserList(getLocalUserId(), listId).onStart {
            _viewState.value = ViewState.Idle
        }.catch {
            _viewState.value = ViewState.Error
        }.collect {
            userListUi = it.toUserListsUi()
            _viewState.value = ViewState.ListDeleted
        }
    }

    /**
     * Must be called for the toolbar share action to reflect the flag; otherwise it stays at its
     * initial true.
     */
    fun showShareActionInUserLists() {
        _showShareOnToolbar.value = showShareActionInUserLists.invoke()
    }

    /**
     * States the screen reacts to. Idle, Error and ListDeleted are singletons, while the data
     * classes compare by their fields.
     */
    sealed class ViewState {
        object Idle : ViewState()
        object Error : ViewState()
        data class ShowToastDeleteItemsFromList(val textId: Int) : ViewState()
        /**
         * Its fields are private, so observers can only compare whole instances, such as
         * Content(true, false) for a loaded list.
         */
        data class Content(
            private val success: Boolean = false,
            private val emptyData: Boolean = false,
            private val errorMessage: String? = null
        ) : ViewState()
        data class DeleteItemFromList(
            val listId: Int,
            val data: List<Int>
        ) : ViewState()
        object ListDeleted : ViewState()
        data class FollowList(val isFollow: Boolean = false) : ViewState()
    }
}
