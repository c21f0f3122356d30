/*
 * Groups the daily and monthly challenge responses; either one may be null.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class PersonalChallengesResponse(
        @SerializedName("daily") val daily: DailyChallengeResponse? = null,
        @SerializedName("monthly") val monthly: MonthChallengeResponse? = null
)
