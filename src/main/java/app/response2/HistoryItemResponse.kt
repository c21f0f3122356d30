package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A past loan in the patron's history; the times are in epoch milliseconds.
 */
data class HistoryItemResponse(
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("author") val author: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("format") val format: String? = null,
        @SerializedName("iconId") val iconId: String? = null,
        @SerializedName("startTime") val startTime: Long = 0,
        @SerializedName("endTime") val endTime: Long = 0,
        @SerializedName("type") val type: String? = null,
        @SerializedName("issueDate") val issueDate: String? = null,
        @SerializedName("rssRhId") val rssRhId: String? = null,
        @SerializedName("availability") val availability: AvailabilityResponse? = null,
        @SerializedName("urlCertificate") val urlCertificate: String? = null,
        @SerializedName("learningExperience") val learningExperience: Boolean? = null,
        @SerializedName("isCompleted") val isCompleted: Boolean? = null,
        @SerializedName("parentRecordId") val parentRecordId: String? = null
)
