/*
 * One fascicle's year, number and record id, defaulting to empty strings, plus an optional link.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class PhysicalFascicleResponse(
	@field:SerializedName("year") val year: String = "",
	@field:SerializedName("number") val number: String = "",
	@field:SerializedName("recordId") val recordId: String = "",
	@field:SerializedName("link") val link: String? = null
)
