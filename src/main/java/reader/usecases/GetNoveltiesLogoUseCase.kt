/*
 * Maps each library value from the reader repository to its favicon, so the Flow emits one value,
 * possibly null, per library emission.
 */
package reader.usecases

import app.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetNoveltiesLogoUseCase(private val repository: ReaderRepository) {
    operator fun invoke(): Flow<String?> = flow {
        repository.getLibrary().collect {
            emit(it.favicon)
        }
    }
}
