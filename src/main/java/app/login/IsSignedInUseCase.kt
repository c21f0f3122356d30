/*
 * Reports sign-in state as the repository's hasCustomLoginField flow, unchanged.
 */
package app.login

import app.repository.AuthenticationRepository
import kotlinx.coroutines.flow.Flow

class IsSignedInUseCase(
    private val repository: AuthenticationRepository,
) {
    fun isSignedIn(): Flow<Boolean> =
        repository.hasCustomLoginField()
}
