package network

import app.calendar.EventsCalendarResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The library's events calendar for a patron, in the patron's time zone.
 */
interface EventsService {

    @GET("/opac/api/v2/events/calendar")
    suspend fun getCalendar(@Query("userId") userId: String, @Query("timeZone") timeZone: String): EventsCalendarResponse
}
