/*
 * A current career plan as Gson reads it: id, title, the SkillResponse list, and position and
 * future strings, all null by default.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class CurrentCareerPlanResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("skills") val skills: List<SkillResponse>? = null,
        @SerializedName("position") val position: String? = null,
        @SerializedName("future") val future: String? = null
)
