/*
 * Calls the challenge endpoints. Daily and monthly goals are created with POST, changed with PUT
 * and removed with DELETE, and each goal is sent as a small JSON object that Gson builds from the
 * map.
 */
package network

import app.response2.AdminChallengesResponse
import app.response2.ChallengeHistoryResponse
import app.response2.DailyChallengeResponse
import app.response2.MonthChallengeResponse
import app.response2.PersonalChallengesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Reading challenges: the patron's own daily and monthly goals, the library's active challenges
 * and the history of past ones. The patron is the one the request's session belongs to.
 */
interface ChallengesService {

    @GET("/opac/api/v2/challenges/personal")
    suspend fun getPersonalChallenges(): PersonalChallengesResponse

    @GET("/opac/api/v2/challenges/active")
    suspend fun getActiveChallenges(): AdminChallengesResponse

    /**
     * History is paged by page number and page size rather than by offset and limit.
     */
    @GET("/opac/api/v2/challenges/history")
    suspend fun getHistoryChallenges(@Query("page") page: Int, @Query("size") size: Int): ChallengeHistoryResponse

    /**
     * The map is serialised as a JSON object with one member per entry; an empty map sends {}.
     */
    @POST("/opac/api/v2/challenges/daily")
    suspend fun postDailyChallenges(@Body goal: Map<String, Int>): DailyChallengeResponse

    @PUT("/opac/api/v2/challenges/daily")
    suspend fun putDailyChallenges(@Body goal: Map<String, Int>): DailyChallengeResponse

    @POST("/opac/api/v2/challenges/monthly")
    suspend fun postMonthChallenges(@Body goal: Map<String, Int>): MonthChallengeResponse

    @PUT("/opac/api/v2/challenges/monthly")
    suspend fun putMonthChallenges(@Body goal: Map<String, Int>): MonthChallengeResponse

    /**
     * Returning Response keeps a failed delete from throwing, because ErrorCallAdapterFactory
     * passes such replies through; the caller must check isSuccessful.
     */
    @DELETE("/opac/api/v2/challenges/daily")
    suspend fun deleteDailyChallenge(): Response<Unit>

    @DELETE("/opac/api/v2/challenges/monthly")
    suspend fun deleteMonthlyChallenge(): Response<Unit>
}
