package app.response

/**
 * The "recordId" key is held in id; resourceTypes defaults to an empty list and is never null.
 */
data class RecommendationResponse(
	@field:wc.c_2("recordId") var id: String? = null,
	@field:wc.c_2("title") var title: String? = null,
	@field:wc.c_2("author") var author: String? = null,
	@field:wc.c_2("description") var description: String? = null,
	@field:wc.c_2("coverImageUrl") var coverImageUrl: String? = null,
	@field:wc.c_2("resourceTypes") var resourceTypes: List<String> = emptyList(),
	@field:wc.c_2("specialFormat") var specialFormat: String? = null
)
