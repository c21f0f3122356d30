/*
 * Marks events as seen. It takes the current time once and saves it with the ids of the events
 * whose day matches that time, which countUnseenEvents then leaves out while the stored date is
 * still today.
 */
package app.events

import app.repository.EventsRepository
import model.EventDay
import java.util.Calendar
import java.util.Date

class EventNotifier(private val repository: EventsRepository) {

    private fun collectTitles(date: Date, events: List<EventDay>): List<String> = events
        .filter { day -> date.isSameDay(day.date) }
        .flatMap { it.events }
        .map { it.id }

    fun notifyEvents(
        events: List<EventDay>
    ) = Calendar
        .getInstance()
        .timeInMillis
        .let { now ->
            repository.saveEventsSeen(
                date = now,
                titles = collectTitles(Date(now), events),
            )
        }
}
