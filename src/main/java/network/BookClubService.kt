/*
 * Fetches a patron's book club configuration and carousel as decoded JSON, and the club's
 * addresses as raw bodies.
 */
package network

import app.bookclub.model.BookClubCarouselResponse
import app.bookclub.model.BookClubConfigurationResponse
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Book clubs. The URL endpoints answer with the address as plain text.
 */
interface BookClubService {

    @GET("/opac/api/v2/bookclubs/configuration")
    suspend fun getConfigurationBookClub(@Query("userId") userId: String): BookClubConfigurationResponse

    @GET("/opac/api/v2/bookclubs/carousel")
    suspend fun getBookClubCarousel(@Query("userId") userId: String): List<BookClubCarouselResponse>

    /**
     * Retrofit leaves out a null query value, so a null section sends the same request as the
     * overload below. The raw Response comes back even when unsuccessful, so callers check the
     * code.
     */
    @GET("/opac/api/v2/bookclubs/url")
    suspend fun getBookClubUrl(@Query("userId") userId: String, @Query("section") section: String?): Response<ResponseBody>

    @GET("/opac/api/v2/bookclubs/url")
    suspend fun getBookClubUrl(@Query("userId") userId: String): Response<ResponseBody>

    @GET("/opac/api/v2/bookclubs/sections/{section}/url")
    suspend fun getSectionUrl(@Path("section") section: String, @Query("userId") userId: String): Response<ResponseBody>
}
