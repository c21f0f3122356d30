package app.response2

import com.google.gson.annotations.SerializedName

/**
 * One track of an audio or video loan.
 */
data class MediaInfoResponse(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("nubePlayerId") val nubePlayerId: String? = null,
        @SerializedName("itNumber") val itNumber: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("ocsId") val ocsId: Int = 0,
        @SerializedName("ocsResourceId") val ocsResourceId: String? = null,
        @SerializedName("path") val path: String? = null,
        @SerializedName("size") val size: Long = 0,
        @SerializedName("inCloud") val inCloud: Boolean = false,
        @SerializedName("duration") val duration: Long = 0,
        @SerializedName("externalType") val externalType: String? = null,
        @SerializedName("physical") val physical: Boolean = false,
        @SerializedName("fileFormat") val fileFormat: String? = null,
        @SerializedName("audiobookCb") val audiobookCb: Boolean = false
)
