/*
 * Record id and title pair, both defaulting to empty strings.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class RecordExperienceResponse(
	@field:SerializedName("recordId") val recordId: String = "",
	@field:SerializedName("title") val title: String = ""
)
