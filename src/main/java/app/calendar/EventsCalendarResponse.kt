/*
 * Models the top level of the calendar response, a flag plus the list of day entries, each an
 * EventDayResponse, compared by value.
 */
package app.calendar

import com.google.gson.annotations.SerializedName

class EventsCalendarResponse {
    @SerializedName("showEvents")
    var showEvents: Boolean = false
        private set

    @SerializedName("dayEvents")
    lateinit var dayEvents: List<EventDayResponse>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventsCalendarResponse) return false

        if (showEvents != other.showEvents) return false
        if (dayEvents != other.dayEvents) return false

        return true
    }

    override fun hashCode(): Int {
        // Boolean hashCode is 1231 for true and 1237 for false; dayEvents is lateinit, so this
        // throws if the key was never set.
        var result = showEvents.hashCode()
        result = 31 * result + dayEvents.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventsCalendarResponse(showEvents=$showEvents, dayEvents=$dayEvents)"
    }
}
