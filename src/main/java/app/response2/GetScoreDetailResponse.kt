/*
 * Groups four score breakdowns, one each for checkouts, ratings, comments and consumed.
 */
package app.response2

import com.google.gson.annotations.SerializedName

/**
 * Each part is nullable, so a key missing from the JSON leaves that part null.
 */
data class GetScoreDetailResponse(
        @SerializedName("checkouts") var checkouts: ScoreDetailResponse?,
        @SerializedName("ratings") var ratings: ScoreDetailResponse?,
        @SerializedName("comments") var comments: ScoreDetailResponse?,
        @SerializedName("consumed") var consumed: ScoreDetailResponse?
)
