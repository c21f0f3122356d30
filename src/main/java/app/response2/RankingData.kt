/*
 * A named ranking: the position as an Int and its RankingEntryData items, all nullable.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class RankingData(
        @SerializedName("name") val name: String? = null,
        @SerializedName("position") val position: Int? = null,
        @SerializedName("items") val items: List<RankingEntryData>? = null
)
