/*
 * Pairs an id with a Float progress that defaults to 0.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class ProgressResponse(
        @SerializedName("id") val id: String = "",
        @SerializedName("progress") val progress: Float = 0f
)
