/*
 * A title's copies and queue as parsed by Gson: total and available copies, a second pair of
 * counts suffixed BC, queue size, notified holds, estimated wait, available issue dates and
 * formats, and whether checkout is possible. Absent numbers read as 0 and absent flags as false.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class AvailabilityResponse(
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("checkoutId") val checkoutId: String? = null,
        @SerializedName("totalCopies") val totalCopies: Int = 0,
        @SerializedName("availableCopies") val availableCopies: Int = 0,
        @SerializedName("holdsQueueSize") val holdsQueueSize: Int = 0,
        @SerializedName("notifiedHolds") val notifiedHolds: Int = 0,
        @SerializedName("totalCopiesBC") val totalCopiesBC: Int = 0,
        @SerializedName("availableCopiesBC") val availableCopiesBC: Int = 0,
        @SerializedName("estimatedWait") val estimatedWait: Int = 0,
        @SerializedName("availableIssueDates") val availableIssueDates: List<String>? = null,
        @SerializedName("formats") val formats: List<String>? = null,
        @SerializedName("availableToCheckout") val availableToCheckout: Boolean = false
)
