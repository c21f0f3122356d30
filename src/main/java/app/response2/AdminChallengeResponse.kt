/*
 * A challenge as parsed by Gson: title, status and description, progress as current out of total,
 * start and end times, the titles it covers, and active and finished flags. Absent numbers and
 * flags read as 0 and false; absent strings and lists read as null.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class AdminChallengeResponse(
        @SerializedName("title") val title: String? = null,
        @SerializedName("status") val status: String? = null,
        @SerializedName("current") val current: Int = 0,
        @SerializedName("total") val total: Int = 0,
        @SerializedName("startTime") val startTime: Long = 0,
        @SerializedName("endTime") val endTime: Long = 0,
        @SerializedName("titles") val titles: List<TitlesChallengeResponse>? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("isActive") val isActive: Boolean = false,
        @SerializedName("isFinished") val isFinished: Boolean = false
)
