/*
 * A monthly challenge: a name, current and total counts, a goal, and the TitlesChallengeResponse
 * titles; the numbers default to 0 and the titles to null.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class MonthChallengeResponse(
        @SerializedName("name") val name: String? = null,
        @SerializedName("current") val current: Int = 0,
        @SerializedName("total") val total: Int = 0,
        @SerializedName("goal") val goal: Int = 0,
        @SerializedName("titles") val titles: List<TitlesChallengeResponse>? = null
)
