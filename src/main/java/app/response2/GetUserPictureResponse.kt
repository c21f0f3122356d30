package app.response2

import wc.c_2

/**
 * All three fields default to null and cannot be reassigned after construction.
 */
data class GetUserPictureResponse(
        @c_2("color") val color: String? = null,
        @c_2("pictureUrl") val pictureUrl: String? = null,
        @c_2("content") val content: String? = null
)
