package network

import app.response2.CareerPlanResponse
import app.response2.CurrentCareerPlanResponse
import app.response2.SkillDetailResponse
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The patron's career plan: the finished plans, the current one (404 when there is none) and a
 * skill's detail.
 */
interface CareerPlanService {

    @GET("/opac/api/v2/careerplans/history")
    suspend fun getCareerPlanHistory(): List<CareerPlanResponse>

    @GET("/opac/api/v2/careerplans/current")
    suspend fun getCurrentCareerPlan(): CurrentCareerPlanResponse

    @GET("/opac/api/v2/skills/{skillId}")
    suspend fun getSkillDetail(@Path("skillId") skillId: String): SkillDetailResponse
}
