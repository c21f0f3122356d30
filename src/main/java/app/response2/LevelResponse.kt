/*
 * One level of a SkillDetailResponse: id, title, an Int count, and a locked flag that defaults to
 * false.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class LevelResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("locked") val locked: Boolean = false
)
