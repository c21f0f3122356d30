/*
 * Declares the Retrofit calls behind a record's detail: the record itself, physical copy info, and
 * the availability of the record or of one RSS item. It also covers previews, ratings, reviews and
 * their votes, and recommendations similar to the record or meant for a patron. Some fixed query
 * flags are written into the path strings, and Retrofit merges them with any @Query parameters.
 * Writes are form-encoded, with the patron id as a field.
 */
package network

import app.response.PhysicalInfoResponse
import app.response.RSSItemResponse
import app.response.RecommendationResponse
import app.response.RecordRateResponse
import app.response.ReviewResponse
import app.response2.AvailabilityResponse
import app.response2.PreviewResponse
import app.response.RecordResponse
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * A record's detail: availability, previews, RSS items, ratings, reviews and recommendations.
 */
interface RecordService {

    @GET("/opac/api/v2/records/{recordId}?enableMetadata=true")
    suspend fun getRecord(@Path("recordId") recordId: String): RecordResponse

    @GET("/opac/api/v2/records/{recordId}/info?format=PHYSICAL")
    suspend fun getPhysicalInfo(@Path("recordId") recordId: String): PhysicalInfoResponse

    /**
     * issueDate is optional. When it is null, Retrofit drops it from the URL, so the server gets
     * only patronId.
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    suspend fun getRecordAvailability(
        @Path("recordId") recordId: String,
        @Query("patronId") patronId: String,
        @Query("issueDate") issueDate: String?
    ): AvailabilityResponse

    @GET("/opac/api/v2/records/{recordId}/items/{rhId}/availability")
    suspend fun getRecordRSSAvailability(
        @Path("recordId") recordId: String,
        @Path("rhId") rhId: String,
        @Query("patronId") patronId: String
    ): AvailabilityResponse

    /**
     * Every query here is nullable and is left out when null, so a call with all nulls asks only
     * by record id.
     */
    @GET("/opac/api/v2/records/{recordId}/preview")
    suspend fun getPreview(
        @Path("recordId") recordId: String,
        @Query("type") type: String?,
        @Query("issueDate") issueDate: String?,
        @Query("from") from: String?
    ): PreviewResponse

    @GET("/opac/api/v2/records/{recordId}/item/{rhId}")
    suspend fun getRSS(@Path("recordId") recordId: String, @Path("rhId") rhId: String): RSSItemResponse

    @GET("/opac/api/v2/records/{recordId}/ratings")
    suspend fun getRecordRatings(
        @Path("recordId") recordId: String,
        @Query("isbn") isbn: String?,
        @Query("userId") userId: String
    ): RecordRateResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    suspend fun postRate(
        @Path("recordId") recordId: String,
        @Field("userId") userId: String,
        @Field("rate") rate: Int,
        @Query("isbn") isbn: String?
    ): RecordRateResponse

    @GET("/opac/api/v2/records/{recordId}/comments")
    suspend fun getRecordReviews(@Path("recordId") recordId: String): List<ReviewResponse>

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments")
    suspend fun postReview(
        @Path("recordId") recordId: String,
        @Field("userId") userId: String,
        @Field("comment") comment: String
    ): ReviewResponse

    /**
     * The vote goes as the form field named votes, while the Kotlin parameter is named vote.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments/{commentId}/vote")
    suspend fun voteReview(
        @Path("recordId") recordId: String,
        @Path("commentId") commentId: String,
        @Field("userId") userId: String,
        @Field("votes") vote: String
    ): ReviewResponse

    /**
     * This path takes only the comment id, with no record id.
     */
    @DELETE("/opac/api/v2/records/comments/{commentId}")
    suspend fun deleteReview(@Path("commentId") commentId: String): ReviewResponse

    @GET("/opac/api/v2/records/{recordId}/recommendations?showExperiences=true")
    suspend fun getSimilarRecommendations(@Path("recordId") recordId: String): List<RecommendationResponse>

    @GET("/opac/api/v2/patrons/{userId}/recommendations?showExperiences=true")
    suspend fun getUserRecommendations(
        @Path("userId") userId: String,
        @Query("recordId") recordId: String
    ): List<RecommendationResponse>
}
