/*
 * A daily challenge: a title, current and total counts, and one PastDayResponse per listed day;
 * the counts default to 0.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class DailyChallengeResponse(
        @SerializedName("title") val title: String? = null,
        @SerializedName("current") val current: Int = 0,
        @SerializedName("total") val total: Int = 0,
        @SerializedName("days") val days: List<PastDayResponse>? = null
)
