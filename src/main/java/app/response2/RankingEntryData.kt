/*
 * One entry of a RankingData list: id, name, a color string, url and points, every field nullable
 * with a null default.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class RankingEntryData(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("color") val color: String? = null,
        @SerializedName("url") val url: String? = null,
        @SerializedName("points") val points: Int? = null
)
