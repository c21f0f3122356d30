/*
 * Pairs a resourceId with a Long time the server reports for it.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class ConsumptionTimeResponse(
        @SerializedName("resourceId") val resourceId: String = "",
        @SerializedName("time") val time: Long = 0
)
