/*
 * A skill's detail: id, title, its LevelResponse levels and the RecordResponse records linked to
 * it, all null by default.
 */
package app.response2

import app.response.RecordResponse
import com.google.gson.annotations.SerializedName

data class SkillDetailResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("levels") val levels: List<LevelResponse>? = null,
        @SerializedName("records") val records: List<RecordResponse>? = null
)
