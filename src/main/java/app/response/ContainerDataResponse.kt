package app.response

/**
 * Only lastRssItems lacks a default, so every construction must supply it.
 */
data class ContainerDataResponse(
	@field:wc.c_2("containerType") var containerType: String? = null,
	@field:wc.c_2("totalItems") var totalItems: Int = 0,
	@field:wc.c_2("lastRssItems") var lastRssItems: List<RSSItemResponse>
)
