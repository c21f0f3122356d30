/*
 * Declares one Retrofit endpoint that posts a device registration for a patron and emits the
 * server's registration as an Rx Single.
 */
package velvitro.reader.deactivateDevice.model.network;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Single;

import device.DeviceRegistration;

public interface DeactivateService {

    @POST("/opac/api/v2/patrons/{patronId}/devices")
    Single<DeviceRegistration> postRegistrationDevice(@Path("patronId") String patronId, @Body DeviceRegistration deviceRegistration);

}
