/*
 * One listed day of a DailyChallengeResponse: a date string, a completed flag and minutes.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class PastDayResponse(
        @SerializedName("date") val date: String? = null,
        @SerializedName("completed") val completed: Boolean = false,
        @SerializedName("minutes") val minutes: Int = 0
)
