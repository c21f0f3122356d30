/*
 * Looks up invitations for a list of ids through the repository and returns its flow unchanged.
 */
package usecases

import app.account.Invitation
import app.repository.RankingEntry
import kotlinx.coroutines.flow.Flow

class GetListByIdsUseCase(private val repository: RankingEntry) {

    fun getListByIds(list: List<String>): Flow<List<Invitation>> {
        return repository.getInvitationsByIds(list)
    }
}
