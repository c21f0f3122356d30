/*
 * Stores a reminder for a calendar event, timed ahead of the event by the lead time its
 * ReminderType selects from reminderDiffMap.
 */
package app.events

import android.text.format.DateUtils
import app.repository.EventsRepository
import interests.ScheduledEvent
import model.CalendarEvent
import model.ReminderType

class EventReminderScheduler(private val repository: EventsRepository,) {

    fun scheduleReminder(
        event: CalendarEvent,
        type: ReminderType,
    ) = repository.createReminder(
        ScheduledEvent().apply {
            event.date?.let {
                // A type absent from the map subtracts nothing, so the reminder falls at the event
                // time. With no event date, timestamp is not assigned here. Example: MIN30 for an
                // event at 12:00 gives 11:30.
                timestamp = it.time - (reminderDiffMap[type] ?: 0L)
            }
            title = event.title
            eventId = event.id
        }
    )

    companion object {

        private val reminderDiffMap = mapOf<ReminderType, Long>(
            (ReminderType.MIN10 to (10 * DateUtils.MINUTE_IN_MILLIS)),
            (ReminderType.MIN30 to (30 * DateUtils.MINUTE_IN_MILLIS)),
            (ReminderType.MIN60 to DateUtils.HOUR_IN_MILLIS),
        )
    }
}
