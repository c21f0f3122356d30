/*
 * Drives a dialog of user lists. loadData fetches the user's lists and maps them to
 * UserListsDialogUi, while addRecordFromList and deleteRecordFromList call record use cases for
 * one list and report the outcome. All three launch a coroutine in viewModelScope and publish to
 * the single viewState LiveData, so whichever call finishes last overwrites what earlier ones
 * posted. Each call reads the local user id through getLocalUserId first. Add or delete failures
 * collapse to Empty, while a failed load becomes a Content with success false and the throwable's
 * message.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import userlists.usecases.GetUserListsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import logging.Logger
import mappers.toUserListsDialog
import mappers.toUserListsDialogFor
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import recordinfo.GetRecordStatusUseCase
import recordinfo.GetRecordsByIdsUseCase
import reader.usecases.GetUserNameUseCase
import userlists.UserListItem

class UserListsDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getLocalUserId: GetUserNameUseCase,
    private val getUserLists: GetUserListsUseCase,
    private val postRecordToList: GetRecordStatusUseCase,
    private val deleteRecordFromList: GetRecordsByIdsUseCase
) : ScopedViewModel(uiDispatcher) {

    /**
     * Starts at Loading so observers have a state before loadData's onStart runs.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.Loading)
    val viewState: LiveData<ViewState> = _viewState

    sealed class ViewState {
        object Loading : ViewState()
        object Empty : ViewState()
        data class SuccessInsertIntoList(val listId: Int, val data: UserListItem) : ViewState()
        data class SuccessDeleteFromList(val listId: Int, val data: Int) : ViewState()

        /**
         * success and errorMessage are private but still count in the data class's equals and
         * toString, and only data is readable from outside.
         */
        data class Content(
            private val success: Boolean,
            val data: List<UserListsDialogUi>?,
            private val errorMessage: String?
        ) : ViewState()
    }

    fun addRecordFromList(recordId: String, listId: Int) {
        viewModelScope.launch {
            // Each UserListItem emitted by getRecordStatus is reported together with the listId
            // that was requested.
            postRecordToList.getRecordStatus(
                userId = getLocalUserId(),
                listId = listId,
                recordId = recordId
            ).onStart {
            }.catch {
                // catch only handles exceptions thrown upstream, so one thrown inside the collect
                // block is not handled here.
                Logger.e(it)
                _viewState.value = ViewState.Empty
            }.collect {
                _viewState.value = ViewState.SuccessInsertIntoList(
                    listId = listId,
                    data = it
                )
            }
        }
    }

    fun deleteRecordFromList(recordId: Int, listId: Int) {
        viewModelScope.launch {
            // recordId is an Int here but is sent as a one-element list of its string form, so 42
            // becomes listOf("42").
            deleteRecordFromList.getRecordsByIds(
                userId = getLocalUserId(),
                listId = listId,
                recordIds = listOf(recordId.toString())
            ).onStart {
            }.catch {
                Logger.e(it)
                _viewState.value = ViewState.Empty
            }.collect {
                // Reports the requested ids and ignores the emitted value.
                _viewState.value = ViewState.SuccessDeleteFromList(
                    listId,
                    recordId
                )
            }
        }
    }


    fun loadData(userName: String?) {
        viewModelScope.launch {
            // Requests only offset 0 with page limit 18, and no later pages are fetched.
            getUserLists(
                token = getLocalUserId(),
                start = 0,
                pageLimit = 18
            ).onStart {
                _viewState.value = ViewState.Loading
            }.catch {
                _viewState.value = ViewState.Content(
                    success = false,
                    data = null,
                    errorMessage = it.message
                )
            }.collect {
                // A non-null userName selects toUserListsDialogFor(userName), and null falls back
                // to toUserListsDialog.
                if (userName != null) {
                    _viewState.value = ViewState.Content(
                        success = true,
                        data = it.map { userList ->
                            userList.toUserListsDialogFor(userName)
                        },
                        errorMessage = null
                    )
                } else {
                    _viewState.value = ViewState.Content(
                        success = true,
                        data = it.map { userList ->
                            userList.toUserListsDialog()
                        },
                        errorMessage = null
                    )
                }
            }
        }
    }

    /**
     * initScope runs at construction, and onCleared calls destroyScope before super.onCleared.
     */
    init {
        initScope()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

}
