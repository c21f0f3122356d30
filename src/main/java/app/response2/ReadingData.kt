package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A badge as the server sends it.
 */
data class ReadingData(
        @SerializedName("id") val id: String = "",
        @SerializedName("level") val level: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("period") val period: Int? = null,
        @SerializedName("goal") val goal: Int? = null,
        @SerializedName("points") val points: Int? = null,
        @SerializedName("current") val current: Int? = null
)
