package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A purchase suggestion as sent to the library.
 */
data class WishListItem(
        @SerializedName("libraryId") val libraryId: String,
        @SerializedName("userId") val userId: String,
        @SerializedName("recordId") val recordId: String,
        @SerializedName("title") val title: String,
        @SerializedName("author") val author: String,
        @SerializedName("publisher") val publisher: String,
        @SerializedName("description") val description: String,
        @SerializedName("cover") val cover: String,
        @SerializedName("isbn") val isbn: String?,
        @SerializedName("formats") val formats: List<String>
)
