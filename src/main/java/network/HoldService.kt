/*
 * Lists, places and cancels holds and reads a record's waiting time. Both placing methods post
 * form fields to the same record endpoint and differ in whether an access token or a reference is
 * sent.
 */
package network

import app.response2.RequestHoldResponse
import app.response2.WaitingTimeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Holds: the patron's list, placing a hold (with the patron's OAuth token, or with a customer
 * reference), cancelling one and the expected wait for a record.
 */
interface HoldService {

    /**
     * Retrofit drops null query values, so a null offset or limit is simply not sent.
     */
    @GET("/opac/api/v2/patrons/{userId}/holds")
    suspend fun getHolds(
        @Path("userId") userId: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): List<RequestHoldResponse>

    /**
     * Null form fields are skipped too, so a null accessToken or eBookRecordId leaves that field
     * out of the body.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/holds")
    suspend fun requestHold(
        @Field("accessToken") accessToken: String?,
        @Path("recordId") recordId: String,
        @Field("userId") userId: String,
        @Field("from") from: String,
        @Field("eBookRecordId") eBookRecordId: String?
    ): RequestHoldResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/holds")
    suspend fun requestHoldWithReference(
        @Path("recordId") recordId: String,
        @Field("reference") reference: String,
        @Field("userId") userId: String,
        @Field("from") from: String
    ): RequestHoldResponse

    /**
     * Cancelling needs only the hold id, and the reply is decoded as a hold.
     */
    @POST("/opac/api/v2/holds/{holdId}/cancel")
    suspend fun cancelHold(@Path("holdId") holdId: String): RequestHoldResponse

    @GET("/opac/api/v2/records/{recordId}/holds/waitingTime")
    suspend fun getWaitingTimeHolds(@Path("recordId") recordId: String): WaitingTimeResponse
}
