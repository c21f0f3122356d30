/*
 * One page of challenge history: the page number, numPages, and that page's AdminChallengeResponse
 * items, which are null by default.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class ChallengeHistoryResponse(
        @SerializedName("page") val page: Int = 0,
        @SerializedName("numPages") val numPages: Int = 0,
        @SerializedName("items") val items: List<AdminChallengeResponse>? = null
)
