package app.response

import java.util.HashMap

/**
 * The annotated keys physicalInfoFasciclesList and descendientesInfoList differ from the property
 * names fascicleList and descendantList.
 */
data class PhysicalInfoResponse(
	@field:wc.c_2("upperLevelRecordId") var upperLevelRecordId: String? = null,
	@field:wc.c_2("upperLevelTitle") var upperLevelTitle: String? = null,
	@field:wc.c_2("generalInfoList") var generalInfoList: List<HashMap<String, String>>,
	@field:wc.c_2("physicalInfoFasciclesList") var fascicleList: List<PhysicalFascicleResponse>,
	@field:wc.c_2("descendientesInfoList") var descendantList: List<PhysicalDescendantResponse>
)
