/*
 * Returns the repository's user account synchronously, with no transformation.
 */
package usecases

import app.account.UserAccount
import app.repository.RankingEntry

class GetRecordUseCase(private val repository: RankingEntry) {

    fun getRecord(): UserAccount {
        return repository.getUserAccount()
    }
}
