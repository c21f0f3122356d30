package velvitro.reader_kotlin.ui.events

import analytics.Analytics
import app.events.EventDeleter
import app.events.EventNotifier
import app.events.EventReminderScheduler
import app.events.EventsRefresher
import app.events.GetEventCalendar
import es.velvitro.pichincha.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import model.CalendarEvent
import model.EventDay
import model.ReminderType
import reader.usecases.GetLoanStatusUseCase
import reader.usecases.GetNotificationPermissionRequestedUseCase
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * The library's events calendar, shared by the drawer (the count of today's events not seen yet)
 * and the events screen: the days with events, the reminders the patron sets (10, 30 or 60
 * minutes before) or removes, and today's events marked seen once the screen shows them.
 */
class EventsViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getEventCalendar: GetEventCalendar,
    private val eventNotifier: EventNotifier,
    private val reminderScheduler: EventReminderScheduler,
    private val eventDeleter: EventDeleter,
    private val eventsRefresher: EventsRefresher,
    private val getConfiguration: GetLoanStatusUseCase,
    private val isNotificationPermissionRequested: GetNotificationPermissionRequestedUseCase,
    private val analytics: Analytics
) : ScopedViewModel(uiDispatcher) {

    data class EventsState(
        val isLoading: Boolean = false,
        val isActive: Boolean = false,
        val days: List<EventDay> = emptyList(),
        val unseen: Int = 0,
        val errorMessage: String? = null
    )

    private val _eventsState = MutableStateFlow(EventsState())
    val eventsState: StateFlow<EventsState> = _eventsState

    /**
     * Emitted before the first reminder when the app has not asked for the permission to post
     * notifications yet.
     */
    private val _askNotificationPermission = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val askNotificationPermission: SharedFlow<Unit> = _askNotificationPermission

    /**
     * Libraries with learning plans call them learning events.
     */
    fun eventsTitle(): Int =
        if (getConfiguration()?.isLearningEnabled() == true) R.string.LEARNING_EVENTS_TITLE else R.string.EVENTS_TITLE

    fun loadEvents() = launch {
        getEventCalendar()
            .onStart { _eventsState.update { it.copy(isLoading = true, errorMessage = null) } }
            .catch { error -> _eventsState.update { it.copy(isLoading = false, errorMessage = error.message.orEmpty()) } }
            .collect { calendar ->
                _eventsState.value = EventsState(false, calendar.isActive, calendar.days, calendar.unseen)
            }
    }

    /**
     * Today's events count as seen from now on.
     */
    fun onEventsSeen() {
        eventNotifier.notifyEvents(_eventsState.value.days)
        _eventsState.update { it.copy(unseen = 0) }
    }

    fun setReminder(event: CalendarEvent, type: ReminderType) = launch {
        if (isNotificationPermissionRequested().firstOrNull() != true) _askNotificationPermission.tryEmit(Unit)
        analytics.trackEvent("EVENT_EVENTS_REMINDER")
        reminderScheduler.scheduleReminder(event, type)
            .catch { error -> _eventsState.update { it.copy(errorMessage = error.message.orEmpty()) } }
            .collect { loadEvents() }
    }

    fun removeReminder(event: CalendarEvent) = launch {
        eventDeleter.removeEvent(event)
            .catch { error -> _eventsState.update { it.copy(errorMessage = error.message.orEmpty()) } }
            .collect { loadEvents() }
    }

    /**
     * Forgets which events were seen and loads the calendar again.
     */
    fun refresh() {
        eventsRefresher.refresh()
        loadEvents()
    }

    fun onErrorShown() {
        _eventsState.update { it.copy(errorMessage = null) }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
