package app.response

/**
 * text is required and non-null; queryParams defaults to null.
 */
data class MetaDataValueResponse(
	@field:wc.c_2("text") var text: String,
	@field:wc.c_2("queryParams") var queryParams: String? = null
)
