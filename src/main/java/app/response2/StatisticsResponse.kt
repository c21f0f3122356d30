/*
 * Usage statistics: usedTitles, a Long totalTime, the last title with its record id and use time,
 * and an Int percentage; the numbers default to 0.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class StatisticsResponse(
        @SerializedName("usedTitles") val usedTitles: Int = 0,
        @SerializedName("totalTime") val totalTime: Long = 0,
        @SerializedName("lastTitle") val lastTitle: String? = null,
        @SerializedName("lastUseTime") val lastUseTime: Long = 0,
        @SerializedName("percentage") val percentage: Int = 0,
        @SerializedName("lastRecordId") val lastRecordId: String? = null
)
