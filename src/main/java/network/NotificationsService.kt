/*
 * Declares the Retrofit calls for a patron's notifications: listing all of them or only the unread
 * ones, and marking or deleting a batch by id. Each call is a suspend function, and an error
 * status throws instead of returning false.
 */
package network

import app.response2.NotificationResponse
import com.google.gson.JsonArray
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The patron's inbox. Marking read and deleting take the notification ids as a JSON array.
 */
interface NotificationsService {

    @GET("/opac/api/v2/patrons/{userId}/notifications")
    suspend fun getNotificationList(@Path("userId") userId: String): List<NotificationResponse>

    @GET("/opac/api/v2/patrons/{userId}/notifications/unread")
    suspend fun getNotificationUnreadList(@Path("userId") userId: String): List<NotificationResponse>

    /**
     * The ids go as the request body, in a JSON array the caller builds.
     */
    @POST("/opac/api/v2/patrons/{userId}/notifications/read")
    suspend fun postNotificationRead(@Path("userId") userId: String, @Body ids: JsonArray): Boolean

    @POST("/opac/api/v2/patrons/{userId}/notifications/delete")
    suspend fun deleteNotifications(@Path("userId") userId: String, @Body ids: JsonArray): Boolean
}
