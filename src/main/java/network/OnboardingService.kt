/*
 * Declares the Retrofit calls for the onboarding answers: reading a patron's saved answers,
 * posting the full list of them, and skipping the questionnaire.
 */
package network

import app.response2.OnboardingRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The interests questionnaire: the patron's answers, sending them and skipping it.
 */
interface OnboardingService {

    @GET("/opac/api/v2/patrons/{userId}/onboarding")
    suspend fun getResponse(@Path("userId") userId: String): List<OnboardingRequest>

    /**
     * Returns Unit, so the reply body is not read, and an error status throws.
     */
    @POST("/opac/api/v2/patrons/{userId}/onboarding")
    suspend fun postResponse(@Path("userId") userId: String, @Body responses: List<OnboardingRequest>)

    @POST("/opac/api/v2/patrons/{userId}/onboarding/skip")
    suspend fun postSkipResponse(@Path("userId") userId: String)
}
