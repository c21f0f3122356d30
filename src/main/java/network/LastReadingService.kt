package network

import app.response2.LastUsedResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Where the patron left each book and medium, kept on the server so that other devices resume
 * there.
 */
interface LastReadingService {

    @GET("/opac/api/v2/lastUses")
    suspend fun getLastReading(
        @Query("libraryId") libraryId: String,
        @Query("userId") userId: String,
        @Query("ids") ids: List<String>
    ): List<LastUsedResponse?>

    @POST("/opac/api/v2/lastUses")
    suspend fun postLastUses(@Body lastUsed: LastUsedResponse)

    @PUT("/opac/api/v2/lastMedia/{series}/{id}")
    suspend fun putLastMedia(@Path("series") series: String, @Path("id") id: String, @Body lastUsed: LastUsedResponse)
}
