package network

import app.response2.DeviceResponse
import device.DeviceRegistration
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The devices a patron has activated (an inactive device in the body deactivates it), and the
 * registration of this device for push messages.
 */
interface ActivationService {

    @PUT("/opac/api/v2/patrons/{userId}/devices")
    suspend fun activateDevice(@Path("userId") userId: String, @Body device: DeviceResponse): DeviceResponse

    @GET("/opac/api/v2/patrons/{userId}/devices")
    suspend fun getActivatedDevices(@Path("userId") userId: String): List<DeviceResponse>

    @POST("/opac/api/v2/devices/registration")
    suspend fun postRegistrationDevice(@Body device: DeviceRegistration)
}
