/*
 * Drives a screen that creates a new user list or edits an existing one. loadData picks the mode:
 * a passed list switches to EDIT and seeds the name, description, cover index and visibility
 * LiveData from it, while no list keeps INSERT with the given resource id and cover URL.
 * onClickSaveList checks the name, then collects the flow from postUserList (insert) or
 * putUserList (edit), moving viewState through Loading to Content or an error state. Cover
 * selection reads the stored userList, so loadData must run before changeSelectedCover or
 * onClickSelectCover can do anything.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import analytics.Analytics
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import io.DownloadQueue
import userlists.DownloadStatus
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logging.Logger
import mappers.toUserListsUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import org.koin.core.component.inject
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.GetUserNameUseCase
import ui.common.Event

class EditUserListViewModel(
    dispatcher: CoroutineDispatcher,
    val getLocalUserId: GetUserNameUseCase,
    private val postUserList: DownloadQueue,
    private val putUserList: DownloadStatus,
    private val getConfiguration: GetLoanStatusUseCase
) : ScopedViewModel(dispatcher) {

    /**
     * Hidden is both the starting state and the state changeUiState resets to after the screen has
     * handled a result.
     */
    sealed class UiState {
        object Hidden : UiState()
        object Loading : UiState()
        data class Content(
            val success: Boolean = false,
            val data: UserListsUi? = null,
            val errorMessage: String? = null
        ) : UiState()

        object Cancelled : UiState()
        object GenericError : UiState()

        /**
         * Set for an empty name before saving, and also when an insert fails with a message
         * containing "Exception Information".
         */
        object EmptyTitleError : UiState()
    }

    enum class OpenMode {
        INSERT, EDIT
    }

    /**
     * Set only by loadData in edit mode; an edit save does nothing while it is null.
     */
    var listId: Int? = null

    private var resourceId: String? = null

    /**
     * Sent to putUserList as listImg, so in edit mode it decides the saved cover.
     */
    var selectedCoverIdx: Int = 0

    internal val _viewState = MutableStateFlow<UiState>(UiState.Hidden)
    val viewState: StateFlow<UiState>
        get() = _viewState

    var listName: String = ""
    var listDescription: String = ""

    /**
     * Reassigned on every loadData call and read by onClickSaveList to choose between postUserList
     * and putUserList.
     */
    private var openMode: OpenMode = OpenMode.INSERT

    internal var userList: UserListsUi? = null

    private val _coverUrl = MutableLiveData<String>()
    val coverUrl: LiveData<String> = _coverUrl

    private val _listCover = MutableLiveData<Event<List<UserListItemUi>>>()
    val listCover: LiveData<Event<List<UserListItemUi>>> = _listCover

    private val _changeCoverVisibility = MutableLiveData<Int>()
    val changeCoverVisibility: LiveData<Int> = _changeCoverVisibility

    private val _coverVisibility = MutableLiveData<Int>()
    val coverVisibility: LiveData<Int> = _coverVisibility

    private val _mutableListPublic = MutableLiveData<Boolean>()
    val mutableListPublic: LiveData<Boolean> = _mutableListPublic

    private val _toggleListPublicVisibility = MutableLiveData<Boolean>()
    val toggleListPublicVisibility: LiveData<Boolean> = _toggleListPublicVisibility

    init {
        initScope()
        initValue()
    }

    /**
     * A null configuration counts as public lists disabled, so the public toggle is hidden.
     */
    private fun initValue() {
        val value = getConfiguration().let { config ->
            config?.isPublicListsEnabled ?: false
        }
        _toggleListPublicVisibility.value = value
    }

    /**
     * Keeps this index and userList's coverIndex in step, then publishes the chosen item's cover
     * URL.
     */
    fun changeSelectedCover(selectedCoverIdx: Int) {
        this.selectedCoverIdx = selectedCoverIdx
        userList?.coverIndex = selectedCoverIdx
        _coverUrl.value = userList?.items?.get(selectedCoverIdx)?.coverUrl!!
    }

    fun changeUiState() {
        _viewState.value = UiState.Hidden
    }

    fun loadData(resourceId: String? = null, coverUrl: String, userList: UserListsUi? = null) {
        userList?.let { list ->
            this.userList = list
            openMode = OpenMode.EDIT

            listId = list.id
            // The cover is restored only for a non-negative index with items present; an index
            // past the end, such as coverIndex 3 with two items, gives an empty URL through
            // getOrNull.
            if (list.coverIndex > -1 && !list.items.isNullOrEmpty()) {
                selectedCoverIdx = list.coverIndex
                _coverUrl.value = list.items?.getOrNull(list.coverIndex)?.coverUrl ?: ""
            }

            // Changing the cover needs a choice, so the control is shown only with at least two
            // items: one item gives GONE, three give VISIBLE.
            _changeCoverVisibility.value =
                if (list.items.isNullOrEmpty() || list.items.orEmpty().size <= 1) View.GONE else View.VISIBLE
            listName = list.name
            listDescription = list.description
            // Holds the inverse of isPublic, so a private list posts true.
            _mutableListPublic.value = !list.isPublic
        } ?: run {
            // A new list has no items to pick from, so cover changing is hidden and the cover
            // shows only for a non-empty URL.
            _changeCoverVisibility.value = View.GONE
            _coverVisibility.value = if (coverUrl.isNotEmpty()) View.VISIBLE else View.GONE
            this.resourceId = resourceId
            openMode = OpenMode.INSERT

            this@EditUserListViewModel.resourceId = resourceId
            _coverUrl.value = coverUrl
        }
    }

    /**
     * The scope is destroyed before the base class clears the view model.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCancel() {
        // Analytics is resolved through Koin injection each time this method runs.
        val analytics: Analytics by inject()
        analytics.trackEvent("EVENT_CANCEL_LIST_CREATION")
        _viewState.value = UiState.Cancelled
    }

    fun onClickSaveList(listName: String, listDescription: String, isPrivate: Boolean) {
        // Only a zero-length name is rejected; a name of spaces passes to the save call.
        if (listName.isEmpty()) {
            _viewState.value = UiState.EmptyTitleError
        } else {
            val analytics: Analytics by inject()
            analytics.trackEvent("EVENT_CREATE_LIST")
            viewModelScope.launch {
                if (openMode == OpenMode.INSERT) {
                    // The UI passes isPrivate, while the calls take listIsPublic, so the flag is
                    // inverted here and in the edit branch.
                    postUserList(
                        userId = getLocalUserId(),
                        listName = listName,
                        listDescription = listDescription,
                        listIsPublic = !isPrivate,
                        resourceId = resourceId
                    )
                        .onStart { _viewState.value = UiState.Loading }
                        .catch {
                            // Any failure of the insert flow is logged and turned into a state, so
                            // no exception reaches the coroutine.
                            Logger.e(it.localizedMessage.orEmpty())
                            _viewState.value =
                                if (it.localizedMessage?.contains("Exception Information") == true)
                                    UiState.EmptyTitleError
                                else
                                    UiState.GenericError
                        }
                        .collect { listCreated ->
                            val newUserListsUi = listCreated.toUserListsUi()

                            _viewState.value =
                                UiState.Content(
                                    success = true, data = newUserListsUi
                                )
                        }
                } else {
                    // Without a listId nothing is sent and viewState keeps its current value.
                    if (listId != null) {
                        putUserList(
                            userId = getLocalUserId(),
                            listId = listId!!,
                            listName = listName,
                            listDescription = listDescription,
                            listImg = selectedCoverIdx,
                            listIsPublic = !isPrivate
                        )
                            .onStart { _viewState.value = UiState.Loading }
                            .catch {
                                // Edit failures always map to GenericError, unlike inserts, which
                                // can map to EmptyTitleError.
                                Logger.e(it.localizedMessage)
                                _viewState.value = UiState.GenericError
                            }
                            .collect { listCreated ->
                                var newUserListsUi =
                                    listCreated.toUserListsUi()

                                // The server response does not carry the items, keep the current ones
                                newUserListsUi.items = userList?.items

                                // Content carries success true with the merged list so the screen
                                // can return it.
                                _viewState.value =
                                    UiState.Content(
                                        success = true,
                                        data = newUserListsUi)
                            }
                    }
                }
            }
        }
    }

    /**
     * Nothing is posted when there is no list or it has no items, so the picker opens only when
     * there is a cover to choose.
     */
    fun onClickSelectCover() {
        if (!userList?.items.isNullOrEmpty()) {
            userList?.items?.let {
                _listCover.value = Event(it)
            }
        }
    }
}
