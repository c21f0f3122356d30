/*
 * Declares the Retrofit calls on a patron's record: reading and updating the profile, the
 * auto-accept holds setting, the groups and the tutor list.
 */
package network

import app.response2.PatronsResponse
import app.response2.UserGroupsResponse
import com.google.gson.JsonObject
import patrons.PatronsResponseTutors
import request.RequestParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The patron's data and settings, and the groups the patron belongs to.
 */
interface PatronsService {

    @GET("/opac/api/v2/patrons/{userId}")
    suspend fun getUserInfo(@Path("userId") userId: String): PatronsResponse

    /**
     * Two overloads share this PUT. One sends a raw JsonObject and the other a RequestParams
     * serialised by the converter, and both ignore the reply body.
     */
    @PUT("/opac/api/v2/patrons/{userId}")
    suspend fun putUserInfo(@Path("userId") userId: String, @Body body: JsonObject)

    @PUT("/opac/api/v2/patrons/{userId}")
    suspend fun putUserInfo(@Path("userId") userId: String, @Body params: RequestParams)

    @PUT("/opac/api/v2/patrons/{userId}/autoAcceptHolds")
    suspend fun putPatronsAutoAcceptHold(@Path("userId") userId: String, @Body params: RequestParams)

    @GET("/opac/api/v2/patrons/{userId}/groups")
    suspend fun getUserGroups(@Path("userId") userId: String): UserGroupsResponse

    @GET("/opac/api/v2/patrons/{userId}/tutors")
    suspend fun getTutors(@Path("userId") userId: String): List<PatronsResponseTutors>

    /**
     * Sends the whole tutor list as the body.
     */
    @PUT("/opac/api/v2/patrons/{userId}/tutors")
    suspend fun putTutors(@Path("userId") userId: String, @Body tutors: List<PatronsResponseTutors>)
}
