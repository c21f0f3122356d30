/*
 * Reports connectivity by returning the repository's synchronous isOnline result.
 */
package usecases

import app.repository.RankingEntry

class IsOnlineUseCase(private val repository: RankingEntry) {

    fun isOnline(): Boolean {
        return repository.isOnline()
    }
}
