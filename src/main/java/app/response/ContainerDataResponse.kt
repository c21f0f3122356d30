/*
 * Gson model of a container: its type, total item count and its latest RSS items.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class ContainerDataResponse(
	@field:SerializedName("containerType") var containerType: String? = null,
	@field:SerializedName("totalItems") var totalItems: Int = 0,
	@field:SerializedName("lastRssItems") var lastRssItems: List<RSSItemResponse>
)
