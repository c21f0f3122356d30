/*
 * Declares the remaining Retrofit calls of the library API: the client and external token
 * exchanges, the log-in flows and logout, and account recovery and deletion. It also covers
 * library and configuration lookups, carousels, loans and their renewal, book and media info, RSS
 * items, learning experiences, a custom URL, link statistics, badges, ranking and invitations.
 * Calls that return a typed body or Unit throw on an error status, while those that return
 * Response hand the status to the caller. Paths start with a slash, so they resolve against the
 * base URL's host root.
 */
package network

import app.response2.Audiobook
import app.response2.ClientLibraryResponse
import app.response2.FooterItem
import app.response2.Invitation
import app.response2.InvitationResponse
import app.response.RecordResponse
import app.response2.MediaInfoResponse
import app.response2.PatronsResponse
import app.response2.ReadingData
import app.response2.RecordBookInfoResponse
import app.response2.RecordBookResponse
import app.response2.RssItemsResponse
import app.response2.SendInvitationRequest
import app.response2.CheckoutResponse
import app.response2.GetRankingResponse
import app.response2.GetScoreDetailResponse
import app.response2.OAuthToken
import com.google.gson.JsonObject
import configuration.ConfigurationResponse
import okhttp3.RequestBody
import okhttp3.ResponseBody
import request.RequestParams
import response.CatalogResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import statistics.StatisticsRequest

/**
 * The library's general endpoints: client token, log-in, configuration, catalog, loans and the
 * patron's invitations, badges and ranking.
 */
interface RetrofitService {

    /**
     * A form-encoded token request: the client secret and grant type go as body fields, and the
     * reply is parsed as an OAuthToken.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/token")
    suspend fun refreshToken(@Field("client_secret") secret: String, @Field("grant_type") grantType: String): OAuthToken

    /**
     * client and token go in the query string, and the JsonObject goes as the JSON body.
     */
    @POST("/opac/api/v2/token/refresh")
    suspend fun postRefreshExternalToken(
        @Query("client") client: String,
        @Query("token") token: String,
        @Body body: JsonObject
    ): OAuthToken

    /**
     * Returns the raw Response so the caller can read the status, headers and body itself; an
     * error status does not throw here.
     */
    @GET("/opac/api/v2/login/external/url")
    suspend fun getExternalLoginUrl(
        @Query("type") type: String,
        @Query("callback") callback: String,
        @Query("clientKey") clientKey: String
    ): Response<ResponseBody>

    /**
     * userId is nullable and is left out of the URL when null. The RequestParams object is sent as
     * the body.
     */
    @POST("/opac/api/v2/login/external")
    suspend fun postExternalLogin(
        @Query("userId") userId: String?,
        @Query("ssoType") ssoType: String,
        @Query("clientKey") clientKey: String,
        @Body headers: RequestParams
    ): PatronsResponse

    /**
     * The caller builds the RequestBody, so its content type and encoding come from the caller,
     * not from a converter.
     */
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithLibrary(@Body form: RequestBody): PatronsResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/login/device")
    suspend fun loginRemote(
        @Field("clientId") clientId: String,
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("externalReference") externalReference: String
    ): PatronsResponse

    @POST("/opac/api/v2/logout")
    suspend fun logout()

    /**
     * Posts to the device log-out path with the token and library id as query values, and ignores
     * any reply body.
     */
    @POST("/opac/api/v2/logout/device")
    suspend fun markRecordRead(@Query("token") token: String, @Query("libraryId") libraryId: String)

    /**
     * Response<Unit> lets the caller see the status without an exception, and the body is
     * discarded.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/recover")
    suspend fun sendRecoverPass(@Field("userId") userId: String): Response<Unit>

    @POST("/opac/api/v2/patrons/code")
    suspend fun notifyValidateCode(@Query("code") code: String)

    @PUT("/opac/api/v2/patrons/{userId}/access")
    suspend fun putDeleteAccount(@Path("userId") userId: String, @Body params: RequestParams): PatronsResponse

    @GET("/opac/api/v2/clients")
    suspend fun getClientLibrariesFilter(@Query("filter") filter: String): List<ClientLibraryResponse>

    @GET("/opac/api/v2/configuration")
    suspend fun getConfiguration(@Query("lang") lang: String): ConfigurationResponse

    @GET("/opac/api/v2/configuration")
    suspend fun getConfigurationWithSessions(@Query("lang") lang: String, @Query("userId") userId: String): ConfigurationResponse

    @GET("/opac/api/v2/footer")
    suspend fun getFooter(@Query("lang") lang: String): List<FooterItem>

    @GET("/opac/api/v2/carousels")
    suspend fun getCarrousel(@Query("userId") userId: String, @Query("lang") lang: String): List<CatalogResponse>

    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    suspend fun getCheckoutLoans(@Path("userId") userId: String): List<CheckoutResponse>

    @GET("/opac/api/v2/patrons/{userId}/checkouts?library=true")
    suspend fun getLibraryLoans(@Path("userId") userId: String): List<CheckoutResponse>

    /**
     * Path values are bound by placeholder name, so the order of the parameters, with checkoutId
     * first, does not matter.
     */
    @GET("/opac/api/v2/patrons/{userId}/checkouts/{checkoutId}")
    suspend fun getCheckoutById(@Path("checkoutId") checkoutId: String, @Path("userId") userId: String): CheckoutResponse

    /**
     * Renews by checkout id alone; the overload below also puts the patron id in the path. A null
     * pin is dropped from the URL.
     */
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(@Path("checkoutId") checkoutId: String, @Query("pin") pin: String?): CheckoutResponse

    @POST("/opac/api/v2/patrons/{userId}/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(
        @Path("userId") userId: String,
        @Path("checkoutId") checkoutId: String,
        @Query("pin") pin: String?
    ): CheckoutResponse

    /**
     * The Kotlin parameter loanId fills the checkoutId placeholder, and each map entry becomes one
     * query parameter.
     */
    @GET("/opac/api/v2/checkouts/{checkoutId}/info")
    suspend fun getRecordInfo(@Path("checkoutId") loanId: String, @QueryMap params: Map<String, String>): RecordBookInfoResponse

    @GET("/opac/api/v2/records/{recordId}/book")
    suspend fun getRecordBook(@Path("recordId") recordId: String): RecordBookResponse

    /**
     * The list's element type is nullable, so entries may be null. Both queries are dropped when
     * null.
     */
    @GET("/opac/api/v2/records/{recordId}/media")
    suspend fun getRecordMediaInfo(
        @Path("recordId") recordId: String,
        @Query("checkoutId") checkoutId: String?,
        @Query("rhId") rhId: String?
    ): List<MediaInfoResponse?>

    /**
     * A paged call: hitsPerPage sets the page size and page picks which page to return, both sent
     * as integers.
     */
    @GET("/opac/api/v2/records/{recordId}/items")
    suspend fun getRssItems(
        @Path("recordId") recordId: String,
        @Query("hitsPerPage") hitsPerPage: Int,
        @Query("page") page: Int
    ): RssItemsResponse

    @GET("/opac/api/v2/experiences")
    suspend fun getLearningExperiencesAssociated(
        @Query("hitsPerPage") hitsPerPage: Int,
        @Query("page") page: Int,
        @Query("addAttributesToRetrieve") addAttributesToRetrieve: Boolean,
        @Query("query") query: String
    ): List<RecordResponse>

    @GET("/opac/api/v2/custom/url")
    suspend fun getCustomURL(
        @Query("token") token: String,
        @Query("libraryId") libraryId: String,
        @Query("embedded") embedded: String,
        @Query("redirect") redirect: String
    ): JsonObject

    /**
     * The reply is read as a Boolean, and an error status throws instead.
     */
    @POST("/opac/api/v2/records/statistics/generic")
    suspend fun postExternalLink(@Body request: StatisticsRequest): Boolean

    @GET("/opac/api/v2/patrons/{userId}/badges")
    suspend fun getBadges(@Path("userId") userId: String): List<ReadingData>

    /**
     * A null period leaves the period query out.
     */
    @GET("/opac/api/v2/ranking")
    suspend fun getRanking(@Query("period") period: String?): GetRankingResponse

    @GET("/opac/api/v2/patrons/{userId}/score/{rank}")
    suspend fun getScoreDetail(@Path("userId") userId: String, @Path("rank") rank: String): GetScoreDetailResponse

    @GET("/opac/api/v2/invitations")
    suspend fun getInvitations(): List<Invitation>

    @POST("/opac/api/v2/invitations")
    suspend fun sendInvitation(@Body request: SendInvitationRequest): InvitationResponse

    /**
     * The invitation id is an Int in the path, and the reply is parsed as an Audiobook.
     */
    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    suspend fun forwardInvitation(@Path("invitationId") invitationId: Int): Audiobook
}
