/*
 * One notification: a non-null String id, subject, content, a Long dateCreated and an unread flag;
 * the other fields default to null, 0 or false.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
        @SerializedName("id") val id: String = "",
        @SerializedName("subject") val subject: String? = null,
        @SerializedName("content") val content: String? = null,
        @SerializedName("dateCreated") val dateCreated: Long = 0,
        @SerializedName("unread") val unread: Boolean = false
)
