/*
 * A metadata text value with optional query parameters, mapped by Gson.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class MetaDataValueResponse(
	@field:SerializedName("text") var text: String,
	@field:SerializedName("queryParams") var queryParams: String? = null
)
