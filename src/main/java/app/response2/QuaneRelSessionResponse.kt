/*
 * Holds a session id read from the JSON key "session_id".
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class QuaneRelSessionResponse(
        @SerializedName("session_id") val sessionId: String = ""
)
