/*
 * Physical details of a record: an optional upper-level record id and title, general info as a
 * list of string maps, and fascicle and descendant lists. The JSON keys physicalInfoFasciclesList
 * and descendientesInfoList map to shorter property names.
 */
package app.response

import java.util.HashMap
import com.google.gson.annotations.SerializedName

data class PhysicalInfoResponse(
	@field:SerializedName("upperLevelRecordId") var upperLevelRecordId: String? = null,
	@field:SerializedName("upperLevelTitle") var upperLevelTitle: String? = null,
	@field:SerializedName("generalInfoList") var generalInfoList: List<HashMap<String, String>>,
	@field:SerializedName("physicalInfoFasciclesList") var fascicleList: List<PhysicalFascicleResponse>,
	@field:SerializedName("descendientesInfoList") var descendantList: List<PhysicalDescendantResponse>
)
