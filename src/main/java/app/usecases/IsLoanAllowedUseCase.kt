/*
 * Returns the repository's flow that says whether the given loan record is a downloaded free
 * record.
 */
package app.usecases

import app.loan.LoanRecord
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

class IsLoanAllowedUseCase(
    private val repository: VelvitroRepository
) {

    fun isLoanAllowed(loanRecord: LoanRecord): Flow<Boolean> {
        return repository.isFreeRecordDownloaded(loanRecord)
    }
}
