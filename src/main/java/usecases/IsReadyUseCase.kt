/*
 * Reports ready only when the repository is both configured and authenticated, and skips
 * isAuthenticated when isConfigured is false.
 */
package usecases

import app.repository.RankingEntry

class IsReadyUseCase(private val repository: RankingEntry) {

    fun isReady(): Boolean {
        return repository.isConfigured() && repository.isAuthenticated()
    }

}
