/*
 * Holds one score line read from JSON as a value, an amount and a subtotal.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class ScoreDetailResponse(
        @SerializedName("value") var value: Int,
        @SerializedName("amount") var amount: Int,
        @SerializedName("subtotal") var subtotal: Int
)
