/*
 * Carries optional rankings for center and platform, each monthly and all-time, plus a
 * string-to-string users map.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * The keys "centerAlltime" and "platformAlltime" differ in case from the property names.
 */
data class GetRankingResponse(
        @SerializedName("centerMonth") val centerMonth: RankingData? = null,
        @SerializedName("centerAlltime") val centerAllTime: RankingData? = null,
        @SerializedName("platformAlltime") val platformAllTime: RankingData? = null,
        @SerializedName("platformMonth") val platformMonth: RankingData? = null,
        @SerializedName("usersMap") var usersMap: HashMap<String, String>? = null
)
