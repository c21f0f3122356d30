package app.response2

import com.google.gson.annotations.SerializedName

/**
 * One image of a record's gallery; path is relative to the library's host.
 */
data class ImageStreamResponse(
        @SerializedName("informaticsNumber") val informaticsNumber: String? = null,
        @SerializedName("id") val id: Int = 0,
        @SerializedName("title") val title: String? = null,
        @SerializedName("path") val path: String? = null,
        @SerializedName("externalType") val externalType: String? = null,
        @SerializedName("physical") val physical: Boolean = false,
        @SerializedName("fileFormat") val fileFormat: String? = null
)
