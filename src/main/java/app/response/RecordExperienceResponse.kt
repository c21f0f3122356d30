package app.response

/**
 * Both fields are vals defaulting to an empty string, so instances cannot be changed.
 */
data class RecordExperienceResponse(
	@field:wc.c_2("recordId") val recordId: String = "",
	@field:wc.c_2("title") val title: String = ""
)
