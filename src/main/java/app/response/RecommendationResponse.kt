/*
 * A recommended record, where the JSON key recordId maps to the property id. Its text fields are
 * nullable, and resourceTypes defaults to an empty list when the constructor default is used.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class RecommendationResponse(
	@field:SerializedName("recordId") var id: String? = null,
	@field:SerializedName("title") var title: String? = null,
	@field:SerializedName("author") var author: String? = null,
	@field:SerializedName("description") var description: String? = null,
	@field:SerializedName("coverImageUrl") var coverImageUrl: String? = null,
	@field:SerializedName("resourceTypes") var resourceTypes: List<String> = emptyList(),
	@field:SerializedName("specialFormat") var specialFormat: String? = null
)
