/*
 * Returns the repository's flow of all invitations, with no parameters or transformation.
 */
package usecases

import app.account.Invitation
import app.repository.RankingEntry
import kotlinx.coroutines.flow.Flow

class GetListUseCase(private val repository: RankingEntry) {

    fun getList(): Flow<List<Invitation>> {
        return repository.getInvitations()
    }

}
