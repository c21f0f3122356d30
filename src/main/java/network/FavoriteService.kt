/*
 * Lists, reads, adds and removes the patron's favourites, all keyed by the user id in the path.
 */
package network

import app.response2.FavoriteItem
import app.response2.GetFavoritesResponse
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The patron's favourites. The deletes answer with the favourites that remain.
 */
interface FavoriteService {

    /**
     * showExperiences=true is fixed in the path's query string, and Retrofit appends page and size
     * after it.
     */
    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    suspend fun getFavorites(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): GetFavoritesResponse

    /**
     * The same listing filtered by one resourceId, decoded as a bare list instead of the paged
     * response.
     */
    @GET("/opac/api/v2/patrons/{userId}/favorites?showExperiences=true")
    suspend fun getFavorite(@Path("userId") userId: String, @Query("resourceId") resourceId: String): List<FavoriteItem>

    /**
     * Each map entry becomes one form field; the parameter named header fills the userId path
     * segment.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/favorites")
    suspend fun setFavorite(@Path("userId") header: String, @FieldMap id: Map<String, String>): FavoriteItem

    @DELETE("/opac/api/v2/patrons/{userId}/favorites")
    suspend fun deleteFavorite(@Path("userId") userId: String, @Query("resourceId") resourceId: String): List<FavoriteItem>

    @DELETE("/opac/api/v2/patrons/{userId}/favorites/all")
    suspend fun deleteAllFavorites(@Path("userId") userId: String): List<FavoriteItem>
}
