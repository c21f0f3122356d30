/*
 * A skill as Gson reads it: id, name, categoryId and categoryName, an Int percentage, and
 * completedLevels out of totalLevels, with the numbers defaulting to 0.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class SkillResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("categoryId") val categoryId: String? = null,
        @SerializedName("categoryName") val categoryName: String? = null,
        @SerializedName("percentage") val percentage: Int = 0,
        @SerializedName("completedLevels") val completedLevels: Int = 0,
        @SerializedName("totalLevels") val totalLevels: Int = 0
)
