/*
 * Carries a single Int waitingTime, which defaults to 0.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class WaitingTimeResponse(
        @SerializedName("waitingTime") val waitingTime: Int = 0
)
