/*
 * Describes a user's picture by color, picture URL and content, all optional strings.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null.
 */
data class GetUserPictureResponse(
        @SerializedName("color") val color: String? = null,
        @SerializedName("pictureUrl") val pictureUrl: String? = null,
        @SerializedName("content") val content: String? = null
)
