/*
 * Declares the two Retrofit calls for the audiobook vendor: opening a session and reading a
 * checkout's resources.
 */
package network

import app.quanerel.QuaneRelResourceResponse
import app.quanerel.QuaneRelSessionRequest
import app.response2.QuaneRelSessionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The audiobook vendor's session and a checkout's audiobook resources.
 */
interface QuaneRelService {

    /**
     * Opens a vendor session with a POST whose body is the request object.
     */
    @POST("/opac/api/v2/quanerel/sessions")
    suspend fun getQuaneRelSession(@Body request: QuaneRelSessionRequest): QuaneRelSessionResponse

    /**
     * The return type is nullable, so Retrofit yields null for an empty body instead of throwing.
     */
    @GET("/opac/api/v2/quanerel/checkouts/{checkoutId}")
    suspend fun getQuaneRelResources(@Path("checkoutId") checkoutId: String): QuaneRelResourceResponse?
}
