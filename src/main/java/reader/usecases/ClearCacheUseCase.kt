/*
 * Invoking this use case calls saveSession on the authentication repository and returns its
 * result.
 */
package reader.usecases

import app.repository.AuthenticationRepository

class ClearCacheUseCase(private val repository: AuthenticationRepository) {
    operator fun invoke() = repository.saveSession()
}
