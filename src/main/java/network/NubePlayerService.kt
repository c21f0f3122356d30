/*
 * Declares the Retrofit calls for a medium's playback state: saving and reading the last listening
 * position, and listing, adding and removing its bookmarks. Paths start with a slash, so Retrofit
 * resolves them from the host root of the base URL.
 */
package network

import app.response2.BookmarkResponse
import app.response2.LastUsedResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The media player's host: the last position listened to and the audio bookmarks of a medium.
 */
interface NubePlayerService {

    @POST("/opac/api/v2/media/lastListening")
    suspend fun postLastListening(@Query("type") type: String, @Body lastUsed: LastUsedResponse): LastUsedResponse

    @GET("/opac/api/v2/media/lastListening")
    suspend fun getLastListening(@Query("userId") userId: String, @Query("mediaId") mediaId: String): LastUsedResponse

    /**
     * Both queries are nullable, and Retrofit leaves a null one out of the URL.
     */
    @GET("/opac/api/v2/media/bookmarks")
    suspend fun getBookmarkMedia(@Query("resourceId") resourceId: String?, @Query("dss") dss: String?): List<BookmarkResponse>

    @POST("/opac/api/v2/media/{mediaId}/bookmarks")
    suspend fun postBookmark(@Path("mediaId") mediaId: String, @Body bookmark: BookmarkResponse): BookmarkResponse

    /**
     * Sends the same request as postBookmark; only the Kotlin names differ.
     */
    @POST("/opac/api/v2/media/{mediaId}/bookmarks")
    suspend fun postBookmarkMedia(@Path("mediaId") mediaId: String, @Body basket: BookmarkResponse): BookmarkResponse

    @DELETE("/opac/api/v2/media/{mediaId}/bookmarks/{id}")
    suspend fun deleteBookmark(@Path("mediaId") mediaId: String, @Path("id") id: String): BookmarkResponse

    /**
     * Sends the same request as deleteBookmark.
     */
    @DELETE("/opac/api/v2/media/{mediaId}/bookmarks/{id}")
    suspend fun deleteBookmarkMedia(@Path("mediaId") mediaId: String, @Path("id") id: String): BookmarkResponse
}
