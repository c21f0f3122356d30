/*
 * Holds the RSSItemResponse items under the key "items"; the list defaults to empty.
 */
package app.response2

import app.response.RSSItemResponse
import com.google.gson.annotations.SerializedName

data class RssItemsResponse(
        @SerializedName("items") val items: List<RSSItemResponse> = emptyList()
)
