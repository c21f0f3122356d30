package app.response2

import com.google.gson.annotations.SerializedName

/**
 * The reply to forwarding an invitation: how many were sent.
 */
data class Audiobook(
        @SerializedName("count") val count: Int = 0
)
