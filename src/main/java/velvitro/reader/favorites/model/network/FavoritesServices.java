/*
 * Declares Retrofit endpoints for a patron's favorites: a paged listing, a lookup filtered by one
 * resource, deletion by resource id, and a form-encoded add, each emitted as an Rx Single.
 */
package velvitro.reader.favorites.model.network;

import java.util.List;
import java.util.Map;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface FavoritesServices {

    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Single<List<Object>> getFavoritesList(@Path("userId") String userId, @Query("limit") String limit, @Query("offset") String offset);

    /**
     * Uses the same URL as the list call and differs only in sending a resourceId query instead of
     * limit and offset.
     */
    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    Single<List<Object>> isFavorite(@Path("userId") String userId, @Query("resourceId") String resourceId);

    @DELETE("/opac/api/v2/patrons/{userId}/favorites")
    Single<List<Object>> deleteFavoritesList(@Path("userId") String userId, @Query("resourceId") String resourceIds);

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/favorites")
    Single<Object> postFavorite(@Path("userId") String userId, @FieldMap Map<String, String> fields);

}
