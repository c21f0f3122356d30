/*
 * One title listed in a MonthChallengeResponse: id, title, cover, authors as a single string,
 * subtitle and category, all nullable.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class TitlesChallengeResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("cover") val cover: String? = null,
        @SerializedName("authors") val authors: String? = null,
        @SerializedName("subtitle") val subtitle: String? = null,
        @SerializedName("category") val category: String? = null
)
