/*
 * Compares dates by calendar fields in the default time zone and locale. It checks whether two
 * dates fall in different month-year pairs, and whether a date is earlier than today's local
 * midnight.
 */
package app.util

import java.util.Calendar
import java.util.Date

class DateUtils2 {
    fun isDifferentMonth(date: Date, date2: Date): Boolean {
        val nowCalendar = Calendar.getInstance()
        nowCalendar.time = date2
        val previousCalendar = Calendar.getInstance()
        previousCalendar.time = date
        // Year is checked too, so March of two different years counts as a different month.
        return previousCalendar[Calendar.MONTH] != nowCalendar[Calendar.MONTH] ||
                previousCalendar[Calendar.YEAR] != nowCalendar[Calendar.YEAR]
    }

    fun isBeforeToday(date: Date): Boolean {
        val nowCalendar = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        val previousCalendar = Calendar.getInstance().apply { time = date }
        // Compared with today's midnight, yesterday at 23:59 gives true and today at 00:00 gives
        // false.
        return previousCalendar < nowCalendar
    }
}
