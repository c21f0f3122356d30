/*
 * invoke returns the current user id directly. getUserName reads the name once at call time and
 * wraps it in a single-value Flow.
 */
package reader.usecases

import app.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class GetUserNameUseCase(private val repository: ReaderRepository) {
    operator fun invoke(): String = repository.getCurrentUserId()

    fun getUserName(): Flow<String> = flowOf(repository.getCurrentUserName())
}
