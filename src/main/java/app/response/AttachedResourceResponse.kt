package app.response

/**
 * Mutable data class: changing either field changes equals and hashCode.
 */
data class AttachedResourceResponse(
	@field:wc.c_2("fileName") var fileName: String? = null,
	@field:wc.c_2("mode") var mode: String? = null
)
