package velvitro.reader_kotlin.ui.notification.viewmodels

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import reader.usecases.GetCountUseCase
import reader.usecases.GetNotificationsByIdsUseCase
import reader.usecases.GetNotificationsPageUseCase
import reader.usecases.MarkNotificationsReadUseCase
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.domain.toNotification
import velvitro.reader_kotlin.ui.notification.domain.toUiNotification

/**
 * The patron's notifications inbox, shared by the drawer (the unread badge) and the inbox screen:
 * pages of notifications, the one opened (marked read on opening) and deleting the selected ones.
 * On wide screens the opened notification shows beside the list.
 */
class NotificationViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getNotificationsPage: GetNotificationsPageUseCase,
    private val deleteNotifications: GetNotificationsByIdsUseCase,
    private val markNotificationsRead: MarkNotificationsReadUseCase,
    private val getUnreadCount: GetCountUseCase,
    val isWide: Boolean
) : ScopedViewModel(uiDispatcher) {

    sealed class ViewState {
        object Loading : ViewState()
        data class Content(val empty: Boolean) : ViewState()
        data class Error(val message: String) : ViewState()
    }

    /**
     * A page of rows and the position of its first row in the list.
     */
    data class Page(val position: Int, val items: List<UiNotification>)

    private val _badge = MutableStateFlow<Int?>(null)
    val badge: StateFlow<Int?> = _badge

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> = _viewState

    private val _pages = MutableSharedFlow<Page>(replay = 1)
    val pages: SharedFlow<Page> = _pages

    private val _openNotification = MutableStateFlow<UiNotification?>(null)
    val openNotification: StateFlow<UiNotification?> = _openNotification

    private var loadMore = true

    init {
        initScope()
        refreshBadge()
    }

    fun refreshBadge() = launch {
        getUnreadCount().collect { _badge.value = it }
    }

    /**
     * Loads the first page again, dropping the rows after it.
     */
    fun reload() {
        loadMore = true
        loadPage(PaginationRecyclerView.FIRST_PAGE)
    }

    /**
     * A page after the first is asked for only while the last one came back full.
     */
    fun loadPage(page: Int) = launch {
        if (page != PaginationRecyclerView.FIRST_PAGE && !loadMore) return@launch
        val size = PaginationRecyclerView.PAGE_SIZE
        getNotificationsPage(page, size)
            .onStart { if (page == PaginationRecyclerView.FIRST_PAGE) _viewState.value = ViewState.Loading }
            .catch { _viewState.value = ViewState.Error(it.message.orEmpty()) }
            .collect { list ->
                loadMore = list.size == size
                _pages.emit(Page(page * size, list.map { it.toUiNotification() }))
                if (page == PaginationRecyclerView.FIRST_PAGE) _viewState.value = ViewState.Content(list.isEmpty())
            }
    }

    /**
     * Opens a notification; an unread one is marked read, and the badge counts again.
     */
    fun onNotificationClick(notification: UiNotification) {
        _openNotification.value = notification.copy(unread = false, isSelected = false)
        if (!notification.unread) return
        launch {
            markNotificationsRead(notification.toNotification())
                .collect {
                    refreshBadge()
                    reload()
                }
        }
    }

    fun onNotificationClosed() {
        _openNotification.value = null
    }

    /**
     * Deletes the given notifications; the list and the badge load again, and an open
     * notification among them closes.
     */
    fun deleteNotifications(ids: List<String>) = launch {
        if (ids.isEmpty()) return@launch
        deleteNotifications.invoke(ids)
            .catch { _viewState.value = ViewState.Error(it.message.orEmpty()) }
            .collect { deleted ->
                if (_openNotification.value?.id in deleted) _openNotification.value = null
                refreshBadge()
                reload()
            }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
