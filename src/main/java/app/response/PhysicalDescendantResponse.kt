/*
 * Record id and title of a descendant record, empty by default.
 */
package app.response

import com.google.gson.annotations.SerializedName

data class PhysicalDescendantResponse(
	@field:SerializedName("recordId") val recordId: String = "",
	@field:SerializedName("title") val title: String = ""
)
