package app.response

/**
 * Read-only fields default to empty strings rather than null.
 */
data class PhysicalDescendantResponse(
	@field:wc.c_2("recordId") val recordId: String = "",
	@field:wc.c_2("title") val title: String = ""
)
