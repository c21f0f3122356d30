package app.repository

import app.careerplan.CareerPlanEntry
import app.careerplan.CurrentCareerPlan
import app.coroutines.CoroutineDispatchers
import app.download.ApiService
import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import skills.SkillDetail

/**
 * The patron's career plan: the current plan, the finished ones, a skill's detail and the skill
 * the patron has open.
 */
class Repository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences
) {

    /**
     * Emits nothing when the patron follows no plan.
     */
    fun getDetail(): Flow<CurrentCareerPlan> = flow {
        remoteDataSource.getCurrentCareerPlan()?.let { emit(it) }
    }.flowOn(CoroutineDispatchers.io())

    fun getNovelties(): Flow<List<CareerPlanEntry>> = flow {
        emit(remoteDataSource.getCareerPlanHistory())
    }.flowOn(CoroutineDispatchers.io())

    fun getSkill(skillId: String): Flow<SkillDetail> = flow {
        emit(remoteDataSource.getSkillDetail(skillId))
    }.flowOn(CoroutineDispatchers.io())

    /**
     * Remembers the skill the patron has open.
     */
    fun getSkillStatus(skillId: String): Flow<Unit> = flow {
        localFileDataSource.setCountry(skillId)
        emit(Unit)
    }

    /**
     * The skill the patron had open last.
     */
    fun getTitle(): Flow<String> = flow {
        emit(localFileDataSource.country)
    }
}
