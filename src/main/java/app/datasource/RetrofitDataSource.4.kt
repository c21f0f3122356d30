package app.datasource

import app.catalog.AvailabilityRecord
import challengemapper.toBookshelf
import challenges.Bookshelf
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import events.BookInfo
import interests.BookRecord
import interests.PurchaseSuggestion
import app.loan.Bookmark
import app.loan.RecordBook
import app.book.mapper.BookMapper
import mappers.toCartItem
import mappers.toLinkDto
import mappers.toLinkedRecord
import mappers.toNewsList
import mappers.toRecordModel
import mappers.toRecordModelAlt
import mappers.toRefreshToken
import mappers.toSearchResultDomain
import mappers.toWishListItem
import network.ApiServiceFactory
import velvitro.reader.domain.login.UserInfo
import app.util.AppPreferences
import app.download.ApiService
import search.SearchResultRecord
import statistics.BookFormat
import statistics.PatronStatus
import users.UserMapper

/**
 * Every call builds its service from the factory at call time, using the stored base URL, so a
 * changed appPreferences.url2 applies to the next call without recreating this class.
 */
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val appPreferences: AppPreferences
) : ApiService {


    override suspend fun getExportHistory(loanId: String): Boolean {
        val apiService = serviceFactory.historyService(appPreferences.url2)
        val response = apiService.exportHistory(appPreferences.userId, loanId)
        // Only the HTTP status is reported: any 2xx gives true and the response body is ignored; a
        // non-2xx response gives false instead of throwing.
        return response.isSuccessful
    }


    override suspend fun requestHold(
        recordId: String,
        eBookRecordId: String,
        customerReference: String?,
        libraryId: String
    ): BookRecord {
        val token = appPreferences.oAuthToken
        return when {
            // A non-empty customerReference picks the reference endpoint, which sends neither the
            // access token nor eBookRecordId; null or empty falls back to the token-based request.
            !customerReference.isNullOrEmpty() -> {
                serviceFactory.holdService(appPreferences.url2).requestHoldWithReference(
                    recordId,
                    customerReference,
                    appPreferences.userId,
                    libraryId,
                ).toRecordModel()
            }
            else -> {
                serviceFactory.holdService(appPreferences.url2).requestHold(
                    token?.accessToken,
                    recordId,
                    appPreferences.userId,
                    libraryId,
                    eBookRecordId
                ).toRecordModelAlt()
            }
        }
    }

    override suspend fun updateRetrieveToken(externalToken: String) : Boolean {
        val apiService = serviceFactory.retrofitService(appPreferences.url2)
        val jsonObject = JsonObject()
        val refreshToken = apiService.postRefreshExternalToken("app", externalToken, jsonObject).toRefreshToken()
        // The stored refresh token is replaced only when a non-empty one comes back; an empty one
        // returns false and leaves the stored token untouched.
        return if (refreshToken.refreshToken.isNotEmpty()) {
            appPreferences.setRefreshToken(refreshToken)
            true }
            else { false }
    }
    override suspend fun postSuggestion(
        customerRef: String,
        externalRef: String,
        wishListItem: SearchResultRecord
    ) : PurchaseSuggestion {
        val suggestionsService = serviceFactory.suggestionsService(appPreferences.url2)
        return suggestionsService
            .postSuggestion(externalRef, wishListItem.toWishListItem(customerRef, externalRef))
            .toSearchResultDomain()
    }

    override suspend fun getEventsCalendar(
        startDate: String,
        endDate: String
    ) : BookInfo {
        val eventService = serviceFactory.eventsService(appPreferences.url2)
        return eventService.getCalendar(startDate, endDate).toNewsList()
    }

    override suspend fun getRecordInfo(mediaId: String): RecordBook {
        val apiService = serviceFactory.retrofitService(appPreferences.url2)
        return apiService.getRecordBook(mediaId).toLinkedRecord()
    }

    override suspend fun getVideoStatistics(cloudReference: String): PatronStatus {
       val statisticsService = serviceFactory.statisticsService(appPreferences.url2)
        return BookMapper.toBookWithType(
            statisticsService.getStatisticsVideo(cloudReference),
            BookFormat.VIDEO
        )
    }

    override suspend fun deleteBookmark(bookMark: Bookmark): Bookmark? {
        // A null or empty mediaId returns null before any network call is made.
        if (bookMark.mediaId.isNullOrEmpty()) return null
        // The player URL comes from the cached configuration and is null when no configuration is
        // loaded.
        val videoUrl = appPreferences.configurationResponse?.nubePlayerUrl
        val nubePlayerService = serviceFactory.nubePlayerService(videoUrl)
        return nubePlayerService.deleteBookmark(bookMark.mediaId, bookMark.id).toCartItem()
    }

    override suspend fun getChallengesHistory(page: Int, size: Int): Bookshelf {
        val challService = serviceFactory.challengesService(
            appPreferences.url2)
        return challService
            .getHistoryChallenges(page, size)
            .toBookshelf()
    }

    override suspend fun hasAllRecords(kidCardNumberAndPin: List<String>): Boolean {
        val notificationService = serviceFactory.notificationsService(appPreferences.url2)
        return notificationService.deleteNotifications(
            appPreferences.userId,
            Gson().toJsonTree(kidCardNumberAndPin) as JsonArray
        )
    }

    override suspend fun getRecordAvailability(
        mediaId: String,
        externalReference: String,
        documentReference: String,
        libraryId: String?
    ): AvailabilityRecord {
        // Without a libraryId the endpoint keyed by documentReference is used; with one, the RSS
        // endpoint is used and documentReference is not sent.
        if (libraryId == null)
            return serviceFactory.recordService(appPreferences.url2)
                .getRecordAvailability(mediaId, externalReference, documentReference)
                .toLinkDto()

        return serviceFactory.recordService(appPreferences.url2)
            .getRecordRSSAvailability(mediaId, libraryId, externalReference)
            .toLinkDto()
    }

    override suspend fun loginRemote(
        clientId: String,
        email: String,
        pin: String,
        externalReference: String,
        urlParam: String
    ) : UserInfo {
        // Uses the caller's urlParam rather than the stored base URL.
        val loginService = serviceFactory.retrofitService(urlParam)
        return UserMapper.toUserInfo(loginService.loginRemote(
            clientId, email, pin, externalReference
        ))
    }

    override suspend fun updateNotifications(
        sendEmail: Boolean,
    ) {
        // The body carries only this one property, and sendEmail is sent as its boolean value.
        val flag = JsonObject().apply {
            addProperty("showRecommendations", sendEmail)
        }
        serviceFactory.userService(appPreferences.url2).putUserInfo(appPreferences.userId, flag)
    }
}
