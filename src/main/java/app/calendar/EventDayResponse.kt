/*
 * Models one calendar day as Gson reads it from JSON, pairing the "date" key with that day's list
 * of events and comparing instances by both values.
 */
package app.calendar

import com.google.gson.annotations.SerializedName
import java.util.Date

class EventDayResponse {
    @SerializedName("date")
    lateinit var date: Date
        private set

    @SerializedName("events")
    lateinit var events: List<EventResponse>
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventDayResponse) return false

        if (date != other.date) return false
        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields are lateinit, so hashCode, equals and toString throw if Gson left either key
        // unset.
        var result = date.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }

    override fun toString(): String {
        return "EventDayResponse(date=$date, events=$events)"
    }
}
