package velvitro.reader.holds.model.network;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface HoldsServices {

    /**
     * limit and offset are sent as strings. Retrofit leaves out a query parameter whose value is
     * null.
     */
    @GET("/opac/api/v2/patrons/{userId}/holds")
    Single<List<Object>> getHoldsList(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    @POST("/opac/api/v2/holds/{holdId}/cancel")
    Single<Object> cancelHold(@Path("holdId") String holdId);

}
