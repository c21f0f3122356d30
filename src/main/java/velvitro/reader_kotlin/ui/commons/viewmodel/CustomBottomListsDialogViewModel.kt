/*
 * Drives a bottom-sheet dialog of user lists: loadData fills the injected adapter, the adapter's
 * click listener toggles an item's selection and reports it through onItemChecked, and
 * onClickCreateList logs an analytics event before signalling the view to open list creation. The
 * view observes viewState, onItemChecked and onClickCreateNewList.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import accessibility.AccessibilityProvider
import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.common.Event
import velriria.UserListsAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import org.koin.core.component.inject

class CustomBottomListsDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isAccessibilityActive: AccessibilityProvider
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object ReadyState : ViewState()
        object InitialState : ViewState()
    }

    val adapter: UserListsAdapter by inject<UserListsAdapter>()

    /**
     * Starts in InitialState, so an observer gets a value as soon as it subscribes.
     */
    private val _viewState = MutableLiveData<ViewState>(ViewState.InitialState)
    val viewState : LiveData<ViewState>
        get() = _viewState

    private val _onItemChecked = MutableLiveData<Event<UserListsDialogUi>>()
    val onItemChecked: LiveData<Event<UserListsDialogUi>>
        get() = _onItemChecked

    private val _onClickCreateNewList = MutableLiveData<Event<Boolean>>()
    val onClickCreateNewList: LiveData<Event<Boolean>>
        get() = _onClickCreateNewList

    init {
        initScope()
        // The toggle reads isChecked before calling the adapter, so a checked item is deselected
        // and an unchecked one is selected; the same item object is then emitted.
        adapter.onItemClickListener = {
            when {
                it.isChecked -> unCheckedItem(it)
                else -> checkedItem(it)
            }
            _onItemChecked.value = Event(it)
        }
    }

    private fun checkedItem(userListsDialogUi: UserListsDialogUi) {
        adapter.selectItem(userListsDialogUi)
    }

    private fun unCheckedItem(userListsDialogUi: UserListsDialogUi) {
        adapter.deselectItem(userListsDialogUi)
    }

    fun isAccessibilityActive() = isAccessibilityActive.isActive()

    fun loadData(list: List<UserListsDialogUi>) {
        // Replaces the adapter's items, then requests a redraw of every row.
        adapter.setItems(list)
        adapter.notifyDataSetChanged()
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }

    fun onClickCreateList() {
        val createListEvent : Analytics by inject()
        createListEvent.trackEvent("EVENT_CREATE_LIST")
        _onClickCreateNewList.value = Event(true)
    }

}
