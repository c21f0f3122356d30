package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A device the patron has activated; sent back with active false to deactivate it.
 */
data class DeviceResponse(
        @SerializedName("id") val id: String? = null,
        @SerializedName("deviceName") val deviceName: String? = null,
        @SerializedName("clientCode") val clientCode: String? = null,
        @SerializedName("userId") val userId: String? = null,
        @SerializedName("deviceModel") val deviceModel: String? = null,
        @SerializedName("active") val active: Boolean = false,
        @SerializedName("modificationDate") val modificationDate: Long? = null,
        @SerializedName("createdDate") val createdDate: Long? = null,
        @SerializedName("deviceId") val deviceId: String? = null
)
