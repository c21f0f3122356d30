/*
 * Exposes the repository's career plan entries from getNovelties as a Flow, unchanged.
 */
package app.usecase2

import app.careerplan.CareerPlanEntry
import app.repository.Repository
import kotlinx.coroutines.flow.Flow

class GetNoveltiesUseCase(private val repository: Repository) {
    fun getNovelties(): Flow<List<CareerPlanEntry>> = repository.getNovelties()
}
