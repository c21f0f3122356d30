package velvitro.reader.review.model.network;

import java.util.Map;

import app.response.RecordRateResponse;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

import app.response.ReviewResponse;

/**
 * Voting and rating endpoints for reviews. The votes map is sent as form fields, and isbn goes in
 * the query string, left out when null.
 */
public interface ReviewServices {

    /**
     * Post a vote for a review of certain resource
     *
     * @param commentId id of the comment
     * @return review
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/comments/{commentID}/vote")
    Single<ReviewResponse> postVote(@Path("recordId") String resourceId, @Path("commentID") String commentId, @FieldMap Map<String, String> votes);

    /**
     * Post rating for certain resource
     *
     * @param userId String userId
     * @param rate   int rating
     * @return RecordRate
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/ratings")
    Single<RecordRateResponse> postRecordRating(@Path("recordId") String resourceId, @Field("userId") String userId, @Field("rate") int rate, @Query("isbn") String isbn);

}
