/*
 * Looks up the loan record linked to an experience id, as a flow that can emit null.
 */
package app.startup.usecase

import app.loan.LoanRecord
import app.repository.LoanRepository
import kotlinx.coroutines.flow.Flow

class GetExperienceUseCase(private val repository: LoanRepository) {
    fun getExperience(experienceId: String): Flow<LoanRecord?> = repository.getLoanByExperienceId(experienceId)
}
