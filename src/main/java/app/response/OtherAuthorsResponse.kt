/*
 * Name and role of an additional author; both are nullable.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class OtherAuthorsResponse(
	@field:SerializedName("name") var name: String? = null,
	@field:SerializedName("role") var role: String? = null
)
