/*
 * Removes the stored reminder of an event, looked up by the event's id.
 */
package app.events

import app.repository.EventsRepository
import model.CalendarEvent

class EventDeleter(
    private val repository: EventsRepository,
) {

    fun removeEvent(event: CalendarEvent) = repository.removeReminder(event.id)
}
