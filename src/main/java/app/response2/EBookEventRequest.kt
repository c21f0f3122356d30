package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A reading session recorded while offline: when the book was opened and closed (epoch
 * milliseconds), the pages read and how far the patron got.
 */
data class EBookEventRequest(
        @SerializedName("id") val id: String,
        @SerializedName("checkoutId") val checkoutId: String,
        @SerializedName("recordId") val recordId: String,
        @SerializedName("dateOpen") val dateOpen: Long,
        @SerializedName("dateClose") val dateClose: Long,
        @SerializedName("pages") val pages: Float,
        @SerializedName("percentage") val percentage: Float,
        @SerializedName("chapter") val chapter: String,
        @SerializedName("closed") val closed: Boolean
)
