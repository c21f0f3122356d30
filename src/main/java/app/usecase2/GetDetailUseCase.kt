/*
 * Passes through to Repository.getDetail, exposing the current career plan as a Flow.
 */
package app.usecase2

import app.careerplan.CurrentCareerPlan
import app.repository.Repository
import kotlinx.coroutines.flow.Flow

class GetDetailUseCase(private val repository: Repository) {
    fun getDetail(): Flow<CurrentCareerPlan> = repository.getDetail()
}
