/*
 * Wraps six remote ApiService calls in cold flows. Each flow makes its one request only when
 * collected and emits that single result. flowOn(Dispatchers.IO) moves the request off the
 * collector's thread. The methods share no state, so they can be called in any order.
 */
package app.repository

import app.download.ApiService
import app.download.SessionPreferences
import app.challenges.AdminChallenges2
import app.challenges.Bookshelf
import app.challenges.DailyChallenge
import app.challenges.LoanList
import app.challenges.PersonalChallenges
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ChallengesRepository(
    private val localFileDataSource: SessionPreferences,
    private val remoteDataSource: ApiService
) {
    fun getPersonalChallengesActive(): Flow<PersonalChallenges> =
        flow {
            // Nothing is cached, so each collection runs the request again and two collectors make
            // two calls. An exception from the call reaches the collector instead of an emission.
            emit(remoteDataSource.getSessionInfo())
        }.flowOn(Dispatchers.IO)

    fun getAdminChallengesActive(): Flow<AdminChallenges2> =
        flow {
            emit(remoteDataSource.getPendingNotifications())
        }.flowOn(Dispatchers.IO)

    fun getChallengesHistory(page: Int, size: Int): Flow<Bookshelf> =
        flow {
            emit(remoteDataSource.getBookshelves(page, size))
        }.flowOn(Dispatchers.IO)

    /**
     * The flow's element type is nullable, so a null from the remote call is emitted as a value
     * and the collector must handle it.
     */
    fun addDailyChallenge(userId: Int, eco: Boolean): Flow<DailyChallenge?> =
        flow {
            emit(remoteDataSource.getRecommendations(userId, eco))
        }.flowOn(Dispatchers.IO)

    fun addMonthChallenge(userId: Int, eco: Boolean): Flow<LoanList?> =
        flow {
            emit(remoteDataSource.getLoans(userId, eco))
        }.flowOn(Dispatchers.IO)

    fun deletePersonalChallenge(eco: Boolean): Flow<Boolean> =
        flow {
            emit(remoteDataSource.checkOfflineAllowed(eco))
        }.flowOn(Dispatchers.IO)

}
