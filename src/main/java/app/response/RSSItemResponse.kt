/*
 * One RSS feed entry read by Gson: uuid, title, an optional description, date and cover as
 * strings, and length as a Long that defaults to 0. It also holds the resource type, rhId and an
 * AvailabilityResponse.
 */
package app.response

import app.response2.AvailabilityResponse
import com.google.gson.annotations.SerializedName

data class RSSItemResponse(
	@field:SerializedName("uuid") var uuid: String,
	@field:SerializedName("title") var title: String,
	@field:SerializedName("description") var description: String? = null,
	@field:SerializedName("date") var date: String,
	@field:SerializedName("length") var length: Long = 0L,
	@field:SerializedName("cover") var cover: String,
	@field:SerializedName("resourceType") var resourceType: String,
	@field:SerializedName("rhId") var rhId: String,
	@field:SerializedName("availability") var availability: AvailabilityResponse
)
