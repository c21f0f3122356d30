package app.response2

import wc.c_2

/**
 * Every category is nullable but has no default, so all four must be passed.
 */
data class GetScoreDetailResponse(
        @c_2("checkouts") var checkouts: ScoreDetailResponse?,
        @c_2("ratings") var ratings: ScoreDetailResponse?,
        @c_2("comments") var comments: ScoreDetailResponse?,
        @c_2("consumed") var consumed: ScoreDetailResponse?
)
