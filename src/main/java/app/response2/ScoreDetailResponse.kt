package app.response2

import wc.c_2

/**
 * All three counts are non-null Ints with no default value.
 */
data class ScoreDetailResponse(
        @c_2("value") var value: Int,
        @c_2("amount") var amount: Int,
        @c_2("subtotal") var subtotal: Int
)
