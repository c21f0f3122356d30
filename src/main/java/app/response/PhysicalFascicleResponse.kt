package app.response

/**
 * Only link may be null; the other fields default to empty strings.
 */
data class PhysicalFascicleResponse(
	@field:wc.c_2("year") val year: String = "",
	@field:wc.c_2("number") val number: String = "",
	@field:wc.c_2("recordId") val recordId: String = "",
	@field:wc.c_2("link") val link: String? = null
)
