/*
 * Stores a loan record through the repository's saveFreeRecord and suspends until it is done.
 */
package app.usecases

import app.loan.LoanRecord
import app.repository.VelvitroRepository

class SaveLoanRecordUseCase(
    private val repository: VelvitroRepository
) {

    suspend fun saveLoanRecord(loanRecord: LoanRecord) {
        repository.saveFreeRecord(loanRecord)
    }
}
