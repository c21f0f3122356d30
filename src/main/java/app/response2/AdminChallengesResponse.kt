package app.response2

import com.google.gson.annotations.SerializedName

/**
 * Challenges split into a global list and an assigned list; either may be null.
 */
data class AdminChallengesResponse(
        @SerializedName("global") val global: List<AdminChallengeResponse>? = null,
        @SerializedName("assigned") val assigned: List<AdminChallengeResponse>? = null
)
