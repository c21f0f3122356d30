package statistics

import com.google.gson.annotations.SerializedName

/**
 * A listening-time statistic sent to the library: the medium's data, and the start and end of
 * the listening as ISO times in imageUrl and sampleUrl.
 */
data class StatisticsRequest(
    @SerializedName("title") val title: String?,
    @SerializedName("author") val author: String?,
    @SerializedName("narrator") val narrator: String?,
    @SerializedName("publisher") val publisher: String?,
    @SerializedName("series") val series: String?,
    @SerializedName("language") val language: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("sampleUrl") val sampleUrl: String?,
    /** The record a view outside the app is counted against. */
    @SerializedName("resourceId") val resourceId: String? = null
)
