/*
 * Groups a calendar day's date with the events listed for it.
 */
package model

import java.util.Date

data class EventDay(
    val date: Date,
    val events: List<CalendarEvent>
)
