package device

import com.google.gson.annotations.SerializedName

/**
 * This device's registration for push messages, as sent to the server.
 */
data class DeviceRegistration(
    @SerializedName("id") val id: String,
    @SerializedName("registrationId") val registrationId: String,
    @SerializedName("deviceId") val deviceId: String,
    @SerializedName("deviceName") val deviceName: String?,
    @SerializedName("userId") val userId: String?,
    @SerializedName("userName") val userName: String?,
    @SerializedName("libraryId") val libraryId: String?,
    @SerializedName("projectId") val projectId: String?
)
