/*
 * Builds the calendar stream shown to the user by combining the repository's calendar, fetched for
 * the device's whole-hour UTC offset, with its stored reminders. Each emission is updated in
 * place. The count of today's events not yet marked seen is written to unseen, and each event
 * matched by a reminder gets the ReminderType for that reminder's lead time. During the count, the
 * seen state is read and, when it belongs to an earlier day, cleared.
 */
package app.events

import android.text.format.DateUtils
import app.repository.EventsRepository
import interests.ScheduledEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import model.BookInfo
import model.CalendarEvent
import model.ReminderType
import java.util.Calendar

class GetEventCalendar(private val repository: EventsRepository) {

    /**
     * Reverses the scheduler's offset. An event at 12:00 with a reminder at 11:30 gives 30
     * minutes, so MIN30. Any other gap, or a missing date, gives null.
     */
    private fun resolveReminderType(event: CalendarEvent, reminder: ScheduledEvent): ReminderType? {
        val timeDiff = event.date?.let { it.time - reminder.timestamp }
        return when (timeDiff) {
            10 * DateUtils.MINUTE_IN_MILLIS -> ReminderType.MIN10
            30 * DateUtils.MINUTE_IN_MILLIS -> ReminderType.MIN30
            60 * DateUtils.MINUTE_IN_MILLIS -> ReminderType.MIN60
            else -> null
        }
    }

    // Device UTC offset in whole hours, signed, e.g. "+2" or "-5".
    private fun timeZoneOffset(): String {
        val calendar = Calendar.getInstance()
        // Integer division truncates toward zero, so +5:30 gives 19,800,000 / 3,600,000 = 5 and
        // -3:30 gives -3. Negative values already carry their minus sign.
        val offset: String = (calendar.timeZone.getOffset(calendar.time.time) / DateUtils.HOUR_IN_MILLIS
            .toInt()).let { hourOffset ->
                when {
                    hourOffset >= 0 -> {
                        ("+$hourOffset")
                    }
                    else -> {
                        ("$hourOffset")
                    }
                }
            }
        return offset
    }

    private fun countUnseenEvents(calendar: BookInfo): Int {
        val day: BookInfo = calendar
        when {
            !day.isActive -> return 0
        }
        val currentDate = Calendar.getInstance().time
        // Seen ids only count for today. An older record is cleared, so every one of today's
        // events counts as unseen.
        val (responseDate, titles) = repository.getEventsSeenState()
        val responseTitles = when {
            responseDate.isSameDay(currentDate) -> titles
            else -> {
                repository.resetEventsSeen()
                emptyList()
            }
        }
        val eventDays = calendar.days
            .asSequence()
            .filter { currentDate.isSameDay(it.date) }
            .map { it.events }
            .flatten()
            .map { it.id }
            .toList()
        // Counts today's ids not among the seen ones, and a duplicated id counts each time.
        // Example: today [a, b, c] with seen [b] gives 2.
        return eventDays.count { !responseTitles.intersect(eventDays).contains(it) }
    }

    suspend operator fun invoke(): Flow<BookInfo> {
        val eventsCalendar = repository.getEventsCalendar(timeZoneOffset())
        val eventReminder = repository.getAllEventsReminder()
        // combine re-runs this block whenever either flow emits, so unseen and the reminder types
        // are recomputed from the latest values of both.
        return combine(eventsCalendar, eventReminder) { calendar, reminder ->
            calendar.unseen = countUnseenEvents(calendar)
            calendar.days.forEach { day ->
                reminder.forEach ifEvent@ { item ->
                    day.events.findLast { item.eventId == it.id }?.let {
                        it.reminderType = resolveReminderType(it, item)
                    } ?: return@ifEvent

                }
            }
            calendar
        }
    }
}
