/*
 * Declares the Retrofit calls for a patron's reading lists: paging through them, reading one by
 * id, creating, updating and deleting a list, and adding or removing records. List ids are Ints
 * here, while patron ids are strings.
 */
package network

import app.response2.UserListItemResponse
import app.response2.UserListResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The patron's reading lists and the records in them.
 */
interface UserListsService {

    @GET("/opac/api/v2/patrons/{userId}/lists")
    suspend fun getUserLists(
        @Path("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): List<UserListResponse>

    @GET("/opac/api/v2/lists/{listId}")
    suspend fun getList(@Path("listId") listId: Int): UserListResponse

    @POST("/opac/api/v2/patrons/{userId}/lists")
    suspend fun postUserList(@Path("userId") userId: String, @Body bodyParams: Map<String, @JvmSuppressWildcards Any>): UserListResponse

    @PUT("/opac/api/v2/patrons/{userId}/lists/{listId}")
    suspend fun putUserList(
        @Path("userId") userId: String,
        @Path("listId") listId: Int,
        @Body bodyParams: Map<String, @JvmSuppressWildcards Any>
    ): UserListResponse

    @DELETE("/opac/api/v2/patrons/{userId}/lists/{listId}")
    suspend fun deleteUserList(@Path("userId") userId: String, @Path("listId") listId: Int): UserListResponse

    @POST("/opac/api/v2/patrons/{userId}/lists/{listId}/records")
    suspend fun postRecordToList(
        @Path("userId") userId: String,
        @Path("listId") listId: Int,
        @Body body: Map<String, String>
    ): UserListItemResponse

    /**
     * The ids to remove go as one query value. The call returns Unit, so only an error status,
     * which throws, signals failure.
     */
    @DELETE("/opac/api/v2/patrons/{userId}/lists/{listId}/records")
    suspend fun deleteRecordsFromList(
        @Path("userId") userId: String,
        @Path("listId") listId: Int,
        @Query("ids") ids: String
    )
}
