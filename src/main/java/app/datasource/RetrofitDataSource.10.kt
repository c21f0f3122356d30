package app.datasource

import app.download.ApiService
import app.loan.LastUsed
import app.loan.LoanRecord
import app.reader.annotation.Annotation
import app.response2.FooterItem
import app.util.AppPreferences
import patron.PatronStatus
import challenges.AdminChallenges2
import network.ApiServiceFactory
import velvitro.reader.domain.login.UserInfo
import config.Configuration2
import request.RequestParams
import follow.UserList
import converters.ResponseMapper
import challengemappers.ChallengesMapper
import app.book.mapper.BookMapper
import mappers.toDownloadRecord
import mappers.toListDto
import mappers.toLoanEntity
import mappers.toRecordEntity
import mappers.toUserLoan

// Remote data source that reaches the backend through the Retrofit services
// and maps their responses to domain models.
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences,
) : ApiService {

    override suspend fun notifyValidateCode(promotional: String) {
        val service = serviceFactory.retrofitService(session.url2)
        service.notifyValidateCode(promotional)
    }

    override suspend fun updateFavoriteIds(
        expand: String,
        offset: Int,
        ids: List<String>
    ) {
        val service = serviceFactory.recordsService(session.url2)
        // The ids are sent as one comma-separated value, e.g. ["12", "34"] becomes "12,34".
        val recordIds = ids.joinToString(",")
        service.deleteRecordsFromList(expand, offset, recordIds)
    }

    override suspend fun login(
        promotional: String,
        expand: String,
        headers: Map<String, String>,
        libraryId: String,
        client: String,
        access: String
    ): UserInfo {
        val params = RequestParams().apply {
            // Every header entry is copied into the request params.
            headers.forEach { (key, value) -> add(key, value) }
        }
        // This call is built on the promotional value given by the caller, not on the stored
        // session URL.
        val service = serviceFactory.retrofitService(promotional)
        val response = service.postExternalLogin(client, access, expand, libraryId, params)
        return ResponseMapper.toUserInfo(response)
    }

    override suspend fun fetchUserInfo(userId: String): UserInfo {
        val params = RequestParams().apply { add("userAreaAccess", false) }
        val service = serviceFactory.retrofitService(session.url2)
        val response = service.putDeleteAccount(userId, params)
        return ResponseMapper.toUserInfo(response)
    }

    override suspend fun setGlobalSync(enabled: Boolean) {
        // The flag is sent as the text "true" or "false".
        val params = RequestParams().apply { add("autoAcceptHolds", enabled.toString()) }
        val service = serviceFactory.accountService(session.url2)
        service.putPatronsAutoAcceptHold(session.userId, params)
    }

    override suspend fun postFollowUserList(offset: String, limit: Int): UserList {
        val service = serviceFactory.followService(session.url2)
        val response = service.postFollowUserList(offset, limit)
        return response.data.toListDto()
    }

    override suspend fun getLastReadingById(
        systemId: String,
        userId: String,
        recordId: String
    ): LastUsed {
        val country = session.configurationResponse
        // The cached configuration may be null, and then a null base path is passed on to
        // nubePlayerService unchanged.
        val basePath = country?.nubePlayerUrl

        val service = serviceFactory.nubePlayerService(basePath)
        val response = service.getLastListening(userId, systemId)
        // The caller's recordId replaces whatever the mapped record carried.
        return response.toDownloadRecord().copy(recordId = recordId)
    }

    override suspend fun removeRecordFromList(
        host: String,
        userId: String,
        libraryId: String,
        newPassword: String
    ) {
        val params = RequestParams().apply {
            add("currentPassword", userId)
            add("newPassword", host)
            add("session", newPassword)
        }
        val service = serviceFactory.accountService(session.url2)
        service.putUserInfo(libraryId, params)
    }

    override suspend fun getAccountDetails(
        expand: String,
        userId: String?,
        baseUrl: String
    ): Configuration2 {
        val service = serviceFactory.retrofitService(baseUrl)
        // Both null and empty userId select the request without sessions.
        val response = if (userId.isNullOrEmpty()) {
            service.getConfiguration(expand)
        } else {
            service.getConfigurationWithSessions(expand, userId)
        }
        return ResponseMapper.toConfiguration(response, session.languageCode)
    }

    override suspend fun getPendingNotifications(): AdminChallenges2 {
        val service = serviceFactory.challengesService(session.url2)
        val repsonse = service.getActiveChallenges()
        return ChallengesMapper.toAdminChallenges(repsonse)
    }

    override suspend fun getNotesByBookId(token: String): List<FooterItem> {
        val service = serviceFactory.retrofitService(session.url2)
        // Footer items are returned as received, with no mapping.
        return service.getFooter(token)
    }

    override suspend fun getLoanByBookId(expand: String): PatronStatus {
        val service = serviceFactory.statisticsService(session.url2)
        val response = service.getStatisticsEbook(expand)
        return BookMapper.toEbook(response)
    }

    override suspend fun saveNoteRemote(
        note: Annotation,
        offset: String,
        limit: String
    ): Annotation? {
        // Unlike the other services, this one is built without a base URL.
        val service = serviceFactory.annotationsService()
        val userLoan = note.toUserLoan(offset, limit)
        val response = service.postAnnotation(userLoan)
        // A null response gives null instead of throwing.
        return response?.toLoanEntity()
    }

    override suspend fun getAccountByUser(
        userId: String, libraryId: String
    ): Configuration2 {
        // An empty libraryId requests the plain configuration. Otherwise the sessions variant is
        // requested with libraryId.
        val response = if (libraryId.isEmpty()) {
            val service = serviceFactory.retrofitService(session.url2)
            service.getConfiguration(userId)
        } else {
            val service = serviceFactory.retrofitService(session.url2)
            service.getConfigurationWithSessions(userId, libraryId)
        }
        // The raw response is cached in the session before mapping, so it stays stored even if
        // mapping throws. getLastReadingById and getReadingProgressList read this cache, so their
        // behaviour depends on this call having run.
        session.configurationResponse = response
        return ResponseMapper.toConfiguration(response, session.languageCode)
    }

    override suspend fun getReadingProgressList(userId: String): List<LoanRecord> {
        val loans = session.configurationResponse

        // Only an explicit true picks library loans. A missing cached configuration, or a false or
        // null flag, falls back to checkout loans.
        val loanResponse = if (loans?.isLibraryLoansEnabled == true) {
            serviceFactory.retrofitService(session.url2)
                .getLibraryLoans(userId)
        } else {
            serviceFactory.retrofitService(session.url2).getCheckoutLoans(userId)
        }
        return loanResponse.map { it.toRecordEntity() }
    }

}
