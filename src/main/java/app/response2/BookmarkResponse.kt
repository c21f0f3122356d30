package app.response2

import com.google.gson.annotations.SerializedName

/**
 * An audio bookmark: a point (cueTime, in milliseconds) in a chapter of a medium.
 */
data class BookmarkResponse(
        @SerializedName("id") val id: String = "",
        @SerializedName("mediaId") val mediaId: String = "",
        @SerializedName("userId") val userId: String = "",
        @SerializedName("title") val title: String = "",
        @SerializedName("chapter") val chapter: Int = 0,
        @SerializedName("cueTime") val cueTime: Long = 0,
        @SerializedName("image") val image: String = ""
)
