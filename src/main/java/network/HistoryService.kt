/*
 * Reads the patron's loan history and progress as decoded lists and posts the ids whose
 * consumption time is wanted. The export and certificate replies come back raw.
 */
package network

import app.response2.ConsumptionTimeResponse
import app.response2.HistoryItemResponse
import app.response2.ItemHistoryResponse
import app.response2.ProgressResponse
import com.google.gson.JsonArray
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The patron's loan history, reading progress and consumption time, the export of the history and
 * the signed certificates.
 */
interface HistoryService {

    /**
     * Paged by offset and limit, while getProgress below pages by page number and size.
     */
    @GET("/opac/api/v2/history")
    suspend fun getUserHistoryList(@Query("offset") offset: Int, @Query("limit") limit: Int): List<HistoryItemResponse>

    /**
     * A null simultaneousLoanId is left out of the query.
     */
    @GET("/opac/api/v2/history/{recordId}")
    suspend fun getUserItemHistory(
        @Path("recordId") recordId: String,
        @Query("loanId") loanId: String,
        @Query("simultaneousLoanId") simultaneousLoanId: String?
    ): ItemHistoryResponse

    @GET("/opac/api/v2/history/progress")
    suspend fun getProgress(@Query("page") page: Int, @Query("size") size: Int): List<ProgressResponse>

    /**
     * Sent as POST despite its name, with the resource ids as a JSON array body and since as a
     * query parameter.
     */
    @POST("/opac/api/v2/patrons/{userId}/consumption")
    suspend fun getConsumptionTime(
        @Path("userId") userId: String,
        @Query("since") since: Long,
        @Body resourceIds: JsonArray
    ): List<ConsumptionTimeResponse>

    /**
     * This method and getCertificateSigned return Response, so an error status is not turned into
     * ResponseException and the caller checks it.
     */
    @POST("/opac/api/v2/patrons/{userId}/history/export")
    suspend fun exportHistory(@Path("userId") userId: String, @Query("type") type: String): Response<Unit>

    @GET("/opac/api/v2/certificates")
    suspend fun getCertificateSigned(@Query("path") path: String): Response<ResponseBody>
}
