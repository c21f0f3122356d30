package model

import java.util.Date

/**
 * One event of the calendar; date is its start. reminderType is set by the app when the patron
 * has a reminder for it.
 */
data class CalendarEvent(
    val id: String,
    val type: String,
    val title: String,
    val details: String,
    val allDay: Boolean,
    val date: Date?,
    val endDate: Date?,
    val learningExperienceId: String?
) {
    var reminderType: ReminderType? = null
}
