package app.response

/**
 * Both fields default to null, so a no-argument construction is possible.
 */
data class OtherAuthorsResponse(
	@field:wc.c_2("name") var name: String? = null,
	@field:wc.c_2("role") var role: String? = null
)
