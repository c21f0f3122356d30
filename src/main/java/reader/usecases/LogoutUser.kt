/*
 * Clears the repository session synchronously; nothing is returned or awaited.
 */
package reader.usecases

import app.repository.VelvitroRepository

class LogoutUser(private val repository: VelvitroRepository) {
    operator fun invoke() {
        repository.clearSession()
    }
}
