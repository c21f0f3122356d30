/*
 * Models a single calendar event read by Gson, with every field nullable so that absent JSON keys
 * stay null. The setters are private and nothing in the class assigns them, so values arrive
 * through Gson's reflective field writes and callers outside the class can only read them.
 */
package app.calendar

import com.google.gson.annotations.SerializedName
import java.util.Date

class EventResponse {

    @SerializedName("eventId")
    var eventId: String? = null
        private set

    @SerializedName("type")
    var type: String? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("details")
    var details: String? = null
        private set

    @SerializedName("allDay")
    var allDay: Boolean? = null
        private set

    @SerializedName("startDateTime")
    var startDateTime: Date? = null
        private set

    @SerializedName("endDateTime")
    var endDateTime: Date? = null
        private set

    @SerializedName("learningExperienceId")
    var learningExperienceId: String? = null
        private set

    /**
     * Two events are equal only when all eight fields match, with null equal to null; two events
     * sharing an eventId but differing in title are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EventResponse) return false

        if (eventId != other.eventId) return false
        if (type != other.type) return false
        if (title != other.title) return false
        if (details != other.details) return false
        if (allDay != other.allDay) return false
        if (startDateTime != other.startDateTime) return false
        if (endDateTime != other.endDateTime) return false
        if (learningExperienceId != other.learningExperienceId) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0 before the next multiply by 31, so an event with every field null
        // hashes to 0.
        var result = eventId?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (allDay?.hashCode() ?: 0)
        result = 31 * result + (startDateTime?.hashCode() ?: 0)
        result = 31 * result + (endDateTime?.hashCode() ?: 0)
        result = 31 * result + (learningExperienceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints eventId under the label id.
        return "EventResponse(id=$eventId, type=$type, title=$title, details=$details, allDay=$allDay, startDateTime=$startDateTime, endDateTime=$endDateTime, learningExperienceId=$learningExperienceId)"
    }
}
