/*
 * Fetches a loan by id as a Flow, replacing a null id with an empty string before asking the
 * repository.
 */
package reader.usecases

import app.loan.LoanRecord
import app.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow

class LoginWithTokenUseCase(private val velvitroRepository: ReaderRepository) {
    suspend operator fun invoke(id: String?): Flow<LoanRecord?> = velvitroRepository.getLoanById(id.orEmpty())
}
