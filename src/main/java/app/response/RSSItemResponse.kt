package app.response

import app.response2.AvailabilityResponse

/**
 * Only description and length have defaults; every other field must be supplied to construct one.
 */
data class RSSItemResponse(
	@field:wc.c_2("uuid") var uuid: String,
	@field:wc.c_2("title") var title: String,
	@field:wc.c_2("description") var description: String? = null,
	@field:wc.c_2("date") var date: String,
	@field:wc.c_2("length") var length: Long = 0L,
	@field:wc.c_2("cover") var cover: String,
	@field:wc.c_2("resourceType") var resourceType: String,
	@field:wc.c_2("rhId") var rhId: String,
	@field:wc.c_2("availability") var availability: AvailabilityResponse
)
