package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A listening or viewing session recorded while offline: when the medium was opened and closed
 * (epoch milliseconds), the chapter reached and how far the patron got.
 */
data class MultimediaEventRequest(
        @SerializedName("id") val id: String,
        @SerializedName("checkoutId") val checkoutId: String,
        @SerializedName("recordId") val recordId: String,
        @SerializedName("dateOpen") val dateOpen: Long,
        @SerializedName("dateClose") val dateClose: Long,
        @SerializedName("percentage") val percentage: Float,
        @SerializedName("chapter") val chapter: String,
        @SerializedName("closed") val closed: Boolean
)
