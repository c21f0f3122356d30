package app.response2

import com.google.gson.annotations.SerializedName

/**
 * One value of a search filter and how many records have it.
 */
data class FilterValue(
        @SerializedName("name") val name: String? = null,
        @SerializedName("nameToShow") val nameToShow: String? = null,
        @SerializedName("themaName") val themaName: String? = null,
        @SerializedName("iconId") val iconId: String? = null,
        @SerializedName("value") val value: Int? = null,
        @SerializedName("criteria") val criteria: List<String>? = null,
        @SerializedName("isTypeFormat") val isTypeFormat: Boolean? = null,
        @SerializedName("isAvailabilityFormat") val isAvailabilityFormat: Boolean? = null
)
