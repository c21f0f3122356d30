/*
 * Pairs ApiService calls with SessionPreferences writes, each exposed as a cold Flow that runs on
 * Dispatchers.IO. Nothing happens until a collector collects, and each collection repeats the
 * remote call. Most flows read ids from preferences, call the remote source, then write local
 * values and emit. Some catch failures and write other local values instead of passing the error
 * on.
 */
package app.repository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import velvitro.reader.domain.login.UserInfo
import app.download.ApiService
import app.download.SessionPreferences
import patrons.PatronsResponseTutors

class PatronRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences

) {
    /**
     * The fresh user info is saved locally before it is emitted. On any failure the flow emits the
     * cached userInfo2, or completes without emitting if that is null.
     */
    fun refreshOrGetLocalUserInfo(): Flow<UserInfo> = flow {
        val userId = localFileDataSource.getUserId()
        val userInfo = remoteDataSource.getUserInfo(userId)
        localFileDataSource.setUserInfo(userInfo)
        emit(userInfo)
    }.catch {
        // Fall back to the cached user info when the remote call fails
        val localUserInfo = localFileDataSource.userInfo2
        localUserInfo?.let {
            emit(localUserInfo)
        }
    }.flowOn(Dispatchers.IO)

    /**
     * setLocale runs only after the remote call returns. With no catch, a failure skips it and
     * reaches the collector.
     */
    fun postPatronsConfigLocale(locale: String) = flow {
        remoteDataSource.requestPasswordReset(locale)
        localFileDataSource.setLocale(locale)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /**
     * Both paths store newValue and emit it, so the collector sees the same result on success and
     * failure. Only setShowHints differs: false on success, true on failure.
     */
    fun postPatronsAutoAcceptHolds(newValue: Boolean) = flow {
        remoteDataSource.setGlobalSync(newValue)
        localFileDataSource.setShowHints(false)
        localFileDataSource.setBetaEnabled(newValue)
        emit(newValue)
    }.catch {
        localFileDataSource.setBetaEnabled(newValue)
        localFileDataSource.setShowHints(true)
        emit(newValue)
    }.flowOn(Dispatchers.IO)

    fun postMissingData(
        newPassword: String,
        email: String,
        aditionalEmail: Boolean
    ) = flow {
        val userId = localFileDataSource.getUserId()
        val sessionId = localFileDataSource.getSessionId()
        remoteDataSource.updateLoanRecord(
            userId, newPassword, sessionId, email, aditionalEmail
        )
        // An empty newPassword leaves the stored library name unchanged.
        if (newPassword.isNotEmpty()) {
            localFileDataSource.setLibraryName(newPassword)
        }
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    fun postPatronsNewPassword(
        newPassword: String,
        oldPassword: String,
        userID: String,
        sessions: String
    ) = flow {
        remoteDataSource.removeRecordFromList(
            newPassword,
            oldPassword,
            userID,
            sessions
        )
        localFileDataSource.setLibraryName(newPassword)
        emit(true)
    }.flowOn(Dispatchers.IO)

    /**
     * Emits true on success and false if anything in the body throws. markOnboardingDone runs only
     * on success.
     */
    fun postPatronsShowRecommendations(newValue: Boolean) = flow {
        remoteDataSource.updateNotifications(newValue)
        localFileDataSource.setShowHints(false)
        localFileDataSource.setTrackingEnabled(newValue)
        localFileDataSource.markOnboardingDone()
        emit(true)
    }.catch {
        localFileDataSource.setShowHints(true)
        localFileDataSource.setTrackingEnabled(newValue)
        emit(false)
    }.flowOn(Dispatchers.IO)

    fun getTutorsEmails() = flow {
        // Tutors with a null tutorMail are dropped.
        emit(remoteDataSource.getTutors(localFileDataSource.getUserId()).mapNotNull { it.tutorMail })
    }.flowOn(Dispatchers.IO)

    fun postTutorsEmails(emails: List<String>) = flow {
        // Each email becomes a PatronsResponseTutors with only tutorMail set.
        remoteDataSource.putTutors(localFileDataSource.getUserId(), emails.map { PatronsResponseTutors(tutorMail = it) })
        emit(Unit)
    }.flowOn(Dispatchers.IO)
}
