/*
 * Clears the stored seen-events state through the repository.
 */
package app.events

import app.repository.EventsRepository

class EventsRefresher(
    private val repository: EventsRepository,
) {

    fun refresh() {
        repository.resetEventsSeen()
    }
}
