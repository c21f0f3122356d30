/*
 * Passes through the reader repository's getLoanInfo Flow, whose Audiobook values may be null.
 */
package reader.usecases

import app.repository.ReaderRepository
import interests.Audiobook
import kotlinx.coroutines.flow.Flow

class GetSettingsUseCase(private val repository: ReaderRepository) {
    operator fun invoke(): Flow<Audiobook?> = repository.getLoanInfo()
}
