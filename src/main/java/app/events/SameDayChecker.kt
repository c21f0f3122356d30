package app.events

import java.util.Calendar
import java.util.Date

// True when both dates fall on the same day of the same year.
fun Date.isSameDay(date: Date): Boolean {
    val calendar1: Calendar = Calendar.getInstance()
    val calendar2: Calendar = Calendar.getInstance()
    calendar1.time = date
    calendar2.time = this
    // Day of year alone would match the same date in different years, so the year is checked as
    // well.
    when {
        (calendar1.get(Calendar.DAY_OF_YEAR)
                == calendar2.get(Calendar.DAY_OF_YEAR)) ->
            when {
                (calendar1.get(Calendar.YEAR)
                        == calendar2.get(Calendar.YEAR)) -> return true
            }
    }
    return false
}
