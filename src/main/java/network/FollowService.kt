/*
 * Follows and unfollows other patrons' lists by their numeric id and authors by name, and reads
 * what the patron follows.
 */
package network

import app.response2.AuthorResponse
import app.response2.FollowUserListResponse
import app.response2.FollowedUserListResponse
import app.response2.FollowedUserListsResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * What the patron follows: other patrons' lists and authors.
 */
interface FollowService {

    /**
     * Followed lists are paged by page number and size.
     */
    @GET("/opac/api/v2/patrons/{userId}/lists/followed")
    suspend fun getFollowedUserList(
        @Path("userId") userId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): FollowedUserListsResponse

    @POST("/opac/api/v2/patrons/{userId}/lists/{listId}/follow")
    suspend fun postFollowUserList(@Path("userId") userId: String, @Path("listId") listId: Int): FollowUserListResponse

    @POST("/opac/api/v2/patrons/{userId}/lists/{listId}/unfollow")
    suspend fun postUnFollowUserList(@Path("userId") userId: String, @Path("listId") listId: Int): FollowedUserListResponse

    @GET("/opac/api/v2/patrons/{userId}/authors")
    suspend fun getJalroDex(@Path("userId") userId: String): List<AuthorResponse>

    /**
     * The single-author follow and unfollow send one author form field and expect no body back.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/authors/follow")
    suspend fun postFollowAuthor(@Field("author") author: String, @Path("userId") userId: String)

    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/authors/unfollow")
    suspend fun postUnfollowAuthor(@Field("author") author: String, @Path("userId") userId: String)

    /**
     * Uses the same endpoint as postUnfollowAuthor, but Retrofit repeats the author field once per
     * list entry and the reply is read as a list of authors. The two methods also differ in
     * parameter order.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/patrons/{userId}/authors/unfollow")
    suspend fun postUnFollowAuthor(@Path("userId") userId: String, @Field("author") authors: List<String>): List<AuthorResponse>

    /**
     * Takes no body; the path alone names the patron whose authors are all unfollowed.
     */
    @POST("/opac/api/v2/patrons/{userId}/authors/unfollow/all")
    suspend fun postUnFollowAllAuthors(@Path("userId") userId: String): List<AuthorResponse>
}
