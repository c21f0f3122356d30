package velvitro.reader.record.model.network;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import app.response.RecordRateResponse;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

import app.response2.AuthorResponse;

import rx.Single;

import app.response.ReviewResponse;
import org.json.JSONObject;

/**
 * Retrofit endpoints for records. Every path starts with a slash, so Retrofit resolves it against
 * the host of the base URL and drops any path the base URL has.
 */
public interface RecordServices {

    /**
     * Method that gets all information about one physical record
     *
     * @param recordId id of resource
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/info?format=PHYSICAL")
    Single<Object> getPhysicalResource(@Path("recordId") String recordId);

    /**
     * Method that gets all information about one record
     *
     * @param recordIdWithParams id of resource
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}?enableMetadata=true")
    @Headers("Cache-Enabled: true")
    Single<Object> getRecord(@Path("recordId") String recordIdWithParams);

    /**
     * Method that gets all information about one record availability
     *
     * @param recordId id of resource
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    @Headers({"CONNECT_TIMEOUT:50000", "READ_TIMEOUT:40000", "WRITE_TIMEOUT:40000"})
    Single<Object> getRecordAvailability(@Path("recordId") String recordId, @Query("patronId") String patronId);

    /**
     * Method that gets all information about one issue record availability
     *
     * @param recordId  id of resource
     * @param issueDate String date of the issue
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/availability")
    Single<Object> getRecordAvailabilityIssue(@Path("recordId") String recordId, @Query("issueDate") String issueDate);

    /**
     * Method that gets all the previews availables of a record
     *
     * @param recordId  id of resource
     * @param issueDate String date of the issue
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/preview")
    Single<Object> getRecordPreview(@Path("recordId") String recordId, @Query("issueDate") String issueDate, @Query("from") String languageOfPreview);

    /**
     * Method that gets all the previews availables of a rss record
     *
     * @param recordId id of resource
     * @param rhId     String id of a rss resource
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/preview")
    Single<Object> getRecordPreviewRss(@Path("recordId") String recordId, @Query("rhId") String rhId);

    /**
     * Method that downloads a record
     *
     * @param downloadParams contains all necessary parameters
     * @param resourceId     id of resource
     */
    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    @FormUrlEncoded
    Call<ResponseBody> downloadResource(@Path("recordId") String resourceId, @FieldMap Map<String, String> downloadParams);

    /**
     * Method that downloads a record with the given authorization
     *
     * @param userToken      user token
     * @param downloadParams contains all necessary parameters
     * @param resourceId     id of resource
     */
    @POST("/opac/api/v2/records/{recordId}/download")
    @Streaming
    @FormUrlEncoded
    Call<ResponseBody> downloadResource(@Header("Authorization") String userToken, @Path("recordId") String resourceId, @FieldMap Map<String, String> downloadParams);

    /**
     * Method that gets the external link of a record
     *
     * @param recordId String id of a resource
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/external")
    Single<Object> getExternalLink(@Path("recordId") String recordId);

    /**
     * Method that gets ratings by the patron
     *
     * @param recordId String id of a resource
     * @param userId   String patron userId
     * @return RecordRate
     */
    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRateResponse> getRecordRating(@Path("recordId") String recordId, @Query("isbn") String isbn, @Query("userId") String userId);

    /**
     * Method that gets ratings by the patron without an ISBN
     *
     * @param recordId String id of a resource
     * @param userId   String patron userId
     * @return RecordRate
     */
    @GET("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRateResponse> getRecordRatingWithoutISBN(@Path("recordId") String recordId, @Query("userId") String userId);

    /**
     * Method that sends ratings by the patron
     *
     * @param recordId String id of a resource
     * @param userId   String patron userId
     * @param rating   int number of rating
     * @return RecordRate
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRateResponse> postRecordRating(@Path("recordId") String recordId, @Field("userId") String userId, @Field("rate") int rating, @Query("isbn") String isbn);

    /**
     * Returns information of a rss resource
     *
     * @param recordId id of resource
     * @param rhid     String id of a rss resource
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/item/{rhid}")
    @Headers("Cache-Enabled: true")
    Single<Object> getRecordRss(@Path("recordId") String recordId, @Path("rhid") String rhid);

    /**
     * This service returns the availability of a rss resource
     *
     * @param recordId id of resource
     * @param rhid     String id of a rss resource
     * @return Object
     */
    @GET("/opac/api/v2/records/{recordId}/items/{rhid}/availability")
    @Headers("Cache-Enabled: true")
    Single<Object> getRecordRssAvailability(@Path("recordId") String recordId, @Path("rhid") String rhid);

    /**
     * Get image of a record
     *
     * @param path path of the image
     */
    @GET("/opac/api/v2/records/{recordId}/image")
    @Streaming
    Call<ResponseBody> getRecordImage(@Path("recordId") String recordId, @Query("path") String path);

    /**
     * This service registers an external view of a record
     *
     * @param postRegisterExternal parameters of the view
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/remote/view")
    Single<Response<JSONObject>> postRegisterRecordExternal(@Path("recordId") String recordId, @FieldMap Map<String, String> postRegisterExternal);


    /**
     * This service registers a visit to a record
     *
     * @param postRegisterVisit parameters of the visit
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/hit")
    Single<Response<JSONObject>> postRegisterRecordVisit(@Path("recordId") String recordId, @FieldMap Map<String, String> postRegisterVisit);

    /**
     * This service registers a view of the image of a record
     *
     * @param postRegisterImage parameters of the view
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/image/view")
    Single<Response<JSONObject>> postRegisterRecordImage(@Path("recordId") String recordId, @FieldMap Map<String, String> postRegisterImage);


    /**
     * Get list of reviews for certain resource
     *
     * @param recordId id of resource
     * @return list of review
     */
    @GET("/opac/api/v2/records/{recordId}/comments")
    Single<List<ReviewResponse>> getReviews(@Path("recordId") String recordId);

    /**
     * Post review for certain resource
     *
     * @param reviewMap Map<String,String> complete with the review data
     * @return Review review object
     */
    @Headers("Content-Type: application/x-www-form-urlencoded;charset=UTF-8")
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments")
    Single<ReviewResponse> postReview(@Path("recordId") String recordId, @FieldMap Map<String, String> reviewMap);

    /**
     * Delete review for certain resource
     *
     * @param commentId String the specific id to delete
     * @return review object
     */
    @DELETE("/opac/api/v2/records/comments/{commentID}")
    Single<ReviewResponse> deleteReview(@Path("commentID") String commentId);

    /**
     * This service get recommendations for resources based on a record
     *
     * @param patronRecordId id of resource
     * @param type           String
     * @return List<Object>
     */
    @GET("/opac/api/v2/records/{recordId}/recommendations?showExperiences=true")
    Single<List<Object>> getRecordRecommendationUser(@Path("recordId") String patronRecordId, @Query("type") String type);

    /**
     * This service get recommendations for similar resources based on a user and a record
     *
     * @param userId         String patron userId
     * @param patronRecordId id of resource
     * @return List<Object>
     */
    @GET("/opac/api/v2/patrons/{userId}/recommendations?showExperiences=true")
    Single<List<Object>> getRecordRecommendation(@Path("userId") String userId, @Query("recordId") String patronRecordId);

    /**
     * This service follow an author by a patron
     *
     * @param patronsId String
     * @return Author
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/authors/follow")
    Single<AuthorResponse> postFollowAuthor(@Path("patronsId") String patronsId, @Field("author") String authorName);

    /**
     * This service unfollow an author by a patron
     *
     * @param patronsId String
     * @return List<AuthorResponse>
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{patronsId}/authors/unfollow")
    Single<List<AuthorResponse>> postUnFollowAuthor(@Path("patronsId") String patronsId, @Field("author") String authorName);
}
