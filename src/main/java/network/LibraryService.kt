/*
 * Borrows a whole record or one item of it, returns a checkout, and reads a record's images and
 * one loan's details. The two borrow calls post the same form fields and differ only in the item
 * path segment.
 */
package network

import app.response2.CheckoutResponse
import app.response2.ImageStreamResponse
import app.response2.LoanInfo
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Checkouts: borrowing a record or one of its items, returning it, and the loan's images and
 * download information. The patron's OAuth token travels as a form field.
 */
interface LibraryService {

    /**
     * format and accessToken may be null, in which case Retrofit leaves those form fields out.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun requestCheckout(
        @Path("recordId") recordId: String,
        @Field("format") format: String?,
        @Field("userId") userId: String,
        @Field("from") from: String,
        @Field("accessToken") accessToken: String?
    ): CheckoutResponse

    /**
     * rhId selects the item within the record and is placed as a second path segment.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhId}/checkout")
    suspend fun requestCheckoutRss(
        @Path("recordId") recordId: String,
        @Path("rhId") rhId: String,
        @Field("format") format: String?,
        @Field("userId") userId: String,
        @Field("from") from: String,
        @Field("accessToken") accessToken: String?
    ): CheckoutResponse

    /**
     * checkoutId is an Int here but a String in getLoanByCheckoutId; both end up as text in the
     * path.
     */
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    suspend fun postReturnCheckout(@Path("checkoutId") checkoutId: Int, @Query("userId") userId: String): CheckoutResponse

    @GET("/opac/api/v2/records/{recordId}/images")
    suspend fun getLoanStreamImage(@Path("recordId") recordId: String): List<ImageStreamResponse>

    @GET("/opac/api/v2/checkouts/{checkoutId}")
    suspend fun getLoanByCheckoutId(@Path("checkoutId") checkoutId: String, @Query("userId") userId: String): LoanInfo
}
