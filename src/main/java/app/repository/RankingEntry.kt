package app.repository

import app.account.Invitation
import app.account.UserAccount
import app.account.UserAccountMenuOption
import app.coroutines.CoroutineDispatchers
import app.download.ApiService
import app.download.ResourceDataSource
import app.download.SessionPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The patron's account screen: the account's summary and menu, the guests the patron has
 * invited, and whether the session can reach the library.
 */
class RankingEntry(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
    private val resourceDataSource: ResourceDataSource
) {

    fun getUserAccount(): UserAccount = localFileDataSource.getInvitationSettings()

    /**
     * The account menu; flag shows the groups entry, and the invitations entry is hidden where the
     * library lets no patron invite.
     */
    fun getMenuOptions(flag: Boolean): List<UserAccountMenuOption> =
        localFileDataSource.getFilteredNotifications(flag, localFileDataSource.account?.canInvite != true)

    fun getInvitations(): Flow<List<Invitation>> = flow {
        emit(remoteDataSource.getInvitations())
    }.flowOn(CoroutineDispatchers.io())

    /**
     * Invites the given recipients; a recipient the server could not invite ends the flow with a
     * SendInvitationException.
     */
    fun getInvitationsByIds(ids: List<String>): Flow<List<Invitation>> = flow {
        emit(remoteDataSource.sendInvitations(ids))
    }.flowOn(CoroutineDispatchers.io())

    /**
     * Sends an invitation again; true when it went out.
     */
    fun checkFlag(invitationId: Int): Flow<Boolean> = flow {
        emit(remoteDataSource.forwardInvitation(invitationId))
    }.flowOn(CoroutineDispatchers.io())

    fun isOnline(): Boolean = resourceDataSource.isNetworkAvailable()

    fun isConfigured(): Boolean = localFileDataSource.account != null

    fun isAuthenticated(): Boolean = localFileDataSource.isAuthenticated
}
