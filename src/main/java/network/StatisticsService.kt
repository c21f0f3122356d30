/*
 * Declares the Retrofit calls that read a patron's statistics per format (ebook, audio, video and
 * scorm) as StatisticsResponse, and that post stored reading or playback events. The event posts
 * return Response<Unit>, so the caller sees the status without an exception and no body is parsed.
 */
package network

import app.response2.EBookEventRequest
import app.response2.MultimediaEventRequest
import app.response2.StatisticsResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The patron's reading and listening statistics per format, and the events recorded while offline.
 */
interface StatisticsService {

    @GET("/opac/api/v2/patrons/{userId}/statistics/ebook")
    suspend fun getStatisticsEbook(@Path("userId") userId: String): StatisticsResponse

    @GET("/opac/api/v2/patrons/{userId}/statistics/audio")
    suspend fun getStatisticsAudio(@Path("userId") userId: String): StatisticsResponse

    @GET("/opac/api/v2/patrons/{userId}/statistics/video")
    suspend fun getStatisticsVideo(@Path("userId") userId: String): StatisticsResponse

    @GET("/opac/api/v2/patrons/{userId}/statistics/scorm")
    suspend fun getStatisticsScorm(@Path("userId") userId: String): StatisticsResponse

    @POST("/opac/api/v2/statistics/ebook/events")
    suspend fun postEBookEventsOffLine(@Body event: EBookEventRequest): Response<Unit>

    /**
     * Audio and video events share the MultimediaEventRequest body type and differ only in their
     * path.
     */
    @POST("/opac/api/v2/statistics/audio/events")
    suspend fun postAudioEventsOffLine(@Body event: MultimediaEventRequest): Response<Unit>

    @POST("/opac/api/v2/statistics/video/events")
    suspend fun postVideoEventsOffLine(@Body event: MultimediaEventRequest): Response<Unit>
}
