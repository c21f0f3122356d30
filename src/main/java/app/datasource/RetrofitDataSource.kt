/*
 * Implements ApiService by turning each call into one request on a service obtained from
 * ApiServiceFactory, then converting the reply into app models through mapper extensions or mapper
 * objects. Besides the base URL, AppPreferences supplies the user id, the OAuth token, the
 * language code and a stored configuration whose player URL and library-loans flag steer several
 * calls. A few methods write back into it: refreshAccessToken stores a token and its expiry,
 * isRecordAvailable a refresh token, getCarrousel the raw catalog JSON and getAccountByUser the
 * configuration that the configurationResponse readers depend on. When no configuration is stored,
 * those readers pass a null player URL and getReadingProgressList takes the checkout-loans branch.
 * Most failures propagate from the services, while some methods turn a missing body or an
 * unsuccessful status into ResponseException, and a few report failure as false, null or an empty
 * string.
 */
package app.datasource

import app.account.Invitation
import app.author.Author
import app.bookclub.model.BookClubCarouselResponse
import app.catalog.AvailabilityRecord
import app.catalog.ImageStream
import app.catalog.PhysicalInfo
import app.catalog.Recommendation
import app.catalog.RecordRating
import app.catalog.Review
import app.catalog.RssItem
import app.challenges.AdminChallenges2
import app.challenges.Bookshelf
import app.challenges.DailyChallenge
import app.challenges.LoanList
import app.challenges.PersonalChallenges
import app.device.Device
import app.device.RegistrationDevice
import app.download.ApiService
import app.gamification.Badge
import app.gamification.Download
import app.gamification.RankingEntry
import app.loan.BookDetails
import app.loan.Bookmark
import app.loan.LastUsed
import app.loan.LoanRecord
import app.loan.QuaneRelInfo
import app.loan.RecordBook
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import app.mapper.toDomain
import app.model.CatalogItem
import app.quanerel.QuaneRelSessionRequest
import app.reader.annotation.Annotation
import app.response2.FooterItem
import app.response2.LoanInfo
import app.response2.SendInvitationRequest
import app.stats.history.RecordHistory
import app.stats.history.RecordItemHistory
import app.util.AppPreferences
import app.careerplan.CareerPlanEntry
import app.careerplan.CurrentCareerPlan
import challenges.mapper.ChallengesMapper
import challenges.mapper.PersonalChallengesMapper
import challenges.mapper.toBookshelf
import challenges.mapper.toDailyChallenge
import challenges.mapper.toLoanList
import clientlibrary.ClientLibraryMapper
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import config.Configuration2
import converters.UserInfoMapper
import model.BookInfo
import favorites.model.Favorite
import favorites.model.FavoriteList
import gamification.mapper.toHighlights
import gamification.mapper.toRankingGroup
import gamification.mapper.toReadingEntry
import bookclub.mapper.toSubscription
import groups.UserGroups
import interests.BookRecord
import interests.Notification
import interests.PurchaseSuggestion
import interests.Record2
import invitationmapping.InvitationMapper
import mappers.*
import model.SearchFilter as StatisticsEvent
import network.ApiServiceFactory
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import profile.Subscription
import request.RequestParams
import responses.OnboardingResponse
import search.SearchFilter
import search.SearchResult
import search.SearchResultRecord
import search.SearchSuggest
import skills.SkillDetail
import statsmodel.BookFormat
import statsmodel.PatronStatus
import userlists.UserList
import userlists.UserListItem
import velvitro.reader.data.exceptions.TooManyRequestException
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo
import velvitro.reader.utils.network.exceptions.ResponseException
import velvitro.reader_kotlin.data.server.picture.PicturePatronsService
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import java.net.URLEncoder

/**
 * Carries out the remote calls of the data layer. Every call asks the factory for a service built
 * on the URL stored in session when it runs, so a changed URL applies from the next request.
 */
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    /**
     * Converts the device to its registration DTO and posts it to the activation service; nothing
     * from the reply is kept or returned.
     */
    override suspend fun registerRemoteDevice(device: RegistrationDevice) {
        serviceFactory.activationService(session.url2).postRegistrationDevice(device.toRegistrationDeviceDto())
    }

    /**
     * Unlike most methods, the service here is built on the format argument in place of
     * session.url2, so the caller chooses the base the request goes to.
     */
    override suspend fun getRecordDownloadUrl(
        userId: String,
        format: String,
        className: String,
        credentials: String
    ): String {
        val response = serviceFactory.retrofitService(format)
            .getExternalLoginUrl(userId, className, credentials)
        // The body can be read once, so string() is called only here; a null body, as Retrofit
        // gives for an unsuccessful status, becomes a ResponseException that carries the raw
        // response.
        return response.body()?.string() ?: throw ResponseException(response.raw())
    }

    /**
     * Sends the checkout request with the session user id and the stored OAuth access token, which
     * is null when no token is stored, and maps the reply with toAvailabilityDto.
     */
    override suspend fun getRecordDetail(
        recordId: String,
        sectionId: String?,
        apiKey: String
    ): interests.BookDetails {
        return serviceFactory.libraryService(session.url2)
            .requestCheckout(recordId, sectionId, session.userId, apiKey, session.oAuthToken?.accessToken)
            .toAvailabilityDto()
    }

    /**
     * Reads the book club configuration for userId and maps it into a Subscription.
     */
    override suspend fun getUserSubscription(userId: String): Subscription {
        return serviceFactory.bookClubService(session.url2)
            .getConfigurationBookClub(userId)
            .toSubscription()
    }

    /**
     * Uses the client_credentials grant with the session's secondary key and saves the new token
     * and its expiry time into the session as a side effect.
     */
    override suspend fun refreshAccessToken() {
        serviceFactory.retrofitService(session.url2)
            .refreshToken(session.secondaryKey, "client_credentials")
            .also {
                session.setRsOtkToken(it.accessToken)
                // expiresIn is scaled by 1000 so it can be added to the millisecond clock; for
                // expiresIn 3600 the stored expiry is now plus 3,600,000 ms.
                session.setRsOtkTokenExpiredDate(System.currentTimeMillis() + it.expiresIn * 1000)
            }
    }

    /**
     * Posts the four values to the record service's rate endpoint and maps the reply with
     * toMediaDomain.
     */
    override suspend fun getLoanAvailability(
        availabilityResourceId: String,
        databaseResourceId: String,
        reservationSdo: Int,
        attributes: String?
    ): RecordRating {
        return serviceFactory.recordService(session.url2)
            .postRate(
                availabilityResourceId,
                databaseResourceId,
                reservationSdo,
                attributes
            ).toMediaDomain()
    }

    /**
     * Fetches the notification list of the session user, not of a caller-given user, and maps each
     * entry with toNotificationItem.
     */
    override suspend fun getReadingHistory(
        pageNumber: Int,
        pageSize: Int
    ): List<Notification> {
        return serviceFactory.notificationsService(session.url2)
            .getNotificationList(session.userId)
            .map { it.toNotificationItem() }
    }

    /**
     * The goal goes in a one-entry map body; both verbs return the same reply type, so toLoanList
     * is applied once to the result of the if expression.
     */
    override suspend fun getLoans(goal: Int, show: Boolean): LoanList {
        val data = mapOf("goal" to goal)
        // An existing goal is replaced, otherwise a new one is posted
        return if (show) {
            serviceFactory.challengesService(session.url2).putMonthChallenges(data)
        } else {
            serviceFactory.challengesService(session.url2).postMonthChallenges(data)
        }.toLoanList()
    }

    /**
     * className is forwarded as a map next to format and apiKey; the filter reply is mapped with
     * toSectionDto.
     */
    override suspend fun searchRecords(
        format: String,
        apiKey: String,
        className: Map<String, String>
    ): SearchFilter {
        return serviceFactory.searchService(session.url2)
            .getAllFilters(format, apiKey, className)
            .toSectionDto()
    }

    /**
     * Converts every OnboardingResponse into its request form and posts the whole list under
     * idDatabase; an empty list is posted as it is.
     */
    override suspend fun addToWishlist(
        idDatabase: String,
        language: List<OnboardingResponse>
    ) {
        serviceFactory.onboardingService(session.url2).postResponse(idDatabase, language.map { it.toOnboardingRequest() })
    }

    /**
     * Returns the body as a string, or an empty string when there is no body, so callers must
     * treat an empty result as the absence of a URL rather than expect an exception.
     */
    override suspend fun getBookCoverUrl(
        sectionId: String,
        secondSectionId: String
    ): String {
        return serviceFactory.bookClubService(session.url2)
            .getSectionUrl(sectionId, secondSectionId).body()?.string() ?: ""
    }

    /**
     * Fetches the score detail for the id and rank pair and maps it into a list of Download with
     * toHighlights.
     */
    override suspend fun getScoreDetails(
        id: String,
        rank: String
    ): List<Download> {
        return serviceFactory.retrofitService(session.url2)
            .getScoreDetail(id, rank).toHighlights()
    }

    /**
     * Sends the device as an activation DTO under userId and maps the returned device back with
     * toDevice.
     */
    override suspend fun updateUserProfile(
        userId: String,
        device: Device
    ): Device {
        return serviceFactory.activationService(session.url2)
            .activateDevice(userId, device.toActivationDeviceDto()).toDevice()
    }

    /**
     * Lists the holds of the session user; offset and limit may be null and are passed on
     * unchanged.
     */
    override suspend fun getCategoryBooks(offset: Int?, limit: Int?): List<interests.BookRecord> {
        val response = serviceFactory.holdService(session.url2).getHolds(session.userId, offset, limit)
        return response.map { it.toRecordModel() }
    }

    /**
     * The type argument is handed to nubePlayerService, where other player calls pass the
     * configured player URL; resourceId and dss may be null.
     */
    override suspend fun getBookmarks(type: String, resourceId: String?, dss: String?): List<Bookmark> {
        return serviceFactory.nubePlayerService(type).getBookmarkMedia(resourceId, dss).map { it.toCartItem() }

    }

    /**
     * Deletes by the bookmark's mediaId and id on a player service built from type, and returns
     * the mapped reply.
     */
    override suspend fun deleteBookmark(type: String, bookmark: Bookmark): Bookmark {
        return serviceFactory.nubePlayerService(type).deleteBookmarkMedia(bookmark.mediaId, bookmark.id).toCartItem()
    }

    /**
     * Audio wins over video when both flags are set, and anything that is neither goes to the
     * e-book endpoint; audio and video use toAnalyticsEventAlt, e-books use toAnalyticsEvent.
     */
    override suspend fun validateSearchFilter(adapter: StatisticsEvent): Boolean  {
        try {
            return(if(adapter.isAudio) serviceFactory.statisticsService(session.url2).postAudioEventsOffLine(adapter.toAnalyticsEventAlt())
            else if(adapter.isVideo) serviceFactory.statisticsService(session.url2).postVideoEventsOffLine(adapter.toAnalyticsEventAlt())
            else serviceFactory.statisticsService(session.url2).postEBookEventsOffLine(adapter.toAnalyticsEvent())).isSuccessful
        } catch (e: Exception) {
            // Any exception during the request, including one raised by a mapper, is reported as
            // false, the same as an unsuccessful status, so callers cannot tell the two apart.
            return false

        }
    }

    /**
     * Posts only when the author field is non-empty; otherwise the call returns without a request.
     * lastReadingService is called with no URL here.
     */
    override suspend fun saveLastReading(record: LastUsed) {
        if(record.author.isNotEmpty()) serviceFactory.lastReadingService().postLastUses(record.toDownloadDto())
    }

    /**
     * The player URL comes from the stored configuration and is null when none is stored; the
     * reply's recordId is replaced with the caller's, so the result always keeps the record id
     * that went in.
     */
    override suspend fun syncLastReading(type: String, record: LastUsed): LastUsed {
        return serviceFactory.nubePlayerService(session.configurationResponse?.nubePlayerUrl).postLastListening(type, record.toDownloadDto()).toLastUsed().copy(recordId = record.recordId)
    }

    /**
     * Sends the position reached in a medium. A loan that plays one chapter ahead (addition 1) is
     * sent with its chapter moved on by that much.
     */
    override suspend fun postLastListening(userId: String, mediaId: String, lastUsed: LastUsed, addition: Int): LastUsed {
        // chapter must hold a whole number, or toInt throws NumberFormatException; with chapter
        // "4" and addition 1 the copy carries "5". Working on a copy leaves the caller's object
        // untouched.
        val position = lastUsed.copy(chapter = "${lastUsed.chapter.toInt() + addition}")
        // author and series are set on the copy only, with userId and mediaId, before it is handed
        // on.
        position.author = userId
        position.series = mediaId
        // mediaId is passed as the type argument of syncLastReading, which also restores the
        // record id on the reply.
        return syncLastReading(mediaId, position)
    }

    /**
     * Sends the ids as a JSON array and builds a map from resource id to time. Duplicate resource
     * ids in the reply keep the last time, so replies a=5 and a=7 give {a=7}; an empty reply gives
     * an empty map.
     */
    override suspend fun getRatingsByIds(resourceIds: List<String>, since: Long): HashMap<String, Long> {
        val request  = HashMap<String, Long>()
        // map is used only for its side effect of filling request; the list it builds is
        // discarded.
        serviceFactory.historyService(session.url2).getConsumptionTime(session.userId, since, Gson().toJsonTree(resourceIds) as JsonArray).map { request.put(it.resourceId, it.time) }
        return request
    }

    /**
     * The body holds a single resourceId entry for the record to add to the list.
     */
    override suspend fun addToUserList(userId: String, listId: Int, recordId: String): UserListItem {
        val body = HashMap<String, String>()
            body["resourceId"] = recordId
        return serviceFactory.userListsService(session.url2).postRecordToList(userId, listId, body).toListItemDto()
    }

    /**
     * Sends a PUT that rewrites the list's name, description, privacy flag and cover index, then
     * returns the updated list mapped with toListDto.
     */
    override suspend fun getUserListItems(userId: String, listId: Int, title: String, description: String, cover: Int, isPrivate: Boolean): UserList {
        val params  = HashMap<String, Any>()
        params["listName"] = title
        params["listDescription"]= description
        params["privateList"]= isPrivate
        params["selectedCoverIdx"]= cover
        return serviceFactory.userListsService(session.url2).putUserList(userId, listId, params).toListDto()
    }

    /**
     * refresh false posts a new daily goal and refresh true replaces it with a PUT; both send the
     * goal in a one-entry map.
     */
    override suspend fun getRecommendations(goal: Int, refresh: Boolean): DailyChallenge {
        val resp = if(!refresh) serviceFactory.challengesService(session.url2).postDailyChallenges(mapOf("goal" to goal))
        else serviceFactory.challengesService(session.url2).putDailyChallenges(mapOf("goal" to goal))

        return resp.toDailyChallenge()
    }

    /**
     * Sends the ids as a JSON array to mark the session user's notifications as read and returns
     * the Boolean that the service gives back.
     */
    override suspend fun hasFavorites(resourceIds: List<String>): Boolean {
        return serviceFactory.notificationsService(session.url2).postNotificationRead(session.userId, Gson().toJsonTree(resourceIds) as JsonArray)
    }

    /**
     * Issues the same activateDevice request as updateUserProfile, with xAuthToken as its first
     * argument, and maps the reply with toDevice.
     */
    override suspend fun deactivateDevice(xAuthToken: String, customRequest: Device): Device =
        serviceFactory.activationService(session.url2)
            .activateDevice(xAuthToken, customRequest.toActivationDeviceDto())
            .toDevice()

    /**
     * isDaily picks the daily challenge delete, otherwise the monthly one is deleted.
     */
    override suspend fun checkOfflineAllowed(isDaily: Boolean): Boolean {
        val response = if (isDaily) {
            serviceFactory.challengesService(session.url2).deleteDailyChallenge()
        } else {
            serviceFactory.challengesService(session.url2).deleteMonthlyChallenge()
        }
        // Returns true on success and never returns false: any other status throws
        // ResponseException with the error body text, or an empty string when there is none, as
        // both of its arguments.
        return if (response.isSuccessful) true else response.errorBody()?.string().orEmpty().let {
            throw ResponseException(it, it)
        }
    }

    /**
     * Returns only the previewUrl field of the preview reply; every argument except isoLanguage
     * may be null and is passed through.
     */
    override suspend fun getDownloadLink(
        isoLanguage: String,
        recordId: String?,
        userId: String?,
        format: String?
    ): String = serviceFactory.recordService(session.url2)
        .getPreview(isoLanguage, recordId, userId, format)
        .previewUrl

    /**
     * A null or empty userId takes the two-argument renew call; otherwise userId is sent as well.
     * In both cases the numeric recordId is converted to a string.
     */
    override suspend fun renewLoan(
        recordId: Int,
        userId: String?,
        pin: String?
    ): LoanRecord = if (userId.isNullOrEmpty()) {
        serviceFactory.retrofitService(session.url2)
            .postCheckOutRenew(recordId.toString(), pin)
            .toRecordEntity()
    } else {
        serviceFactory.retrofitService(session.url2)
            .postCheckOutRenew(userId, recordId.toString(), pin)
            .toRecordEntity()
    }

    /**
     * retrofitService is called with no URL, so this request uses the factory's default base,
     * whatever session.url2 holds.
     */
    override suspend fun getClientLibrariesRemote(userId: String): List<ClientLibrary> =
        serviceFactory.retrofitService()
            .getClientLibrariesFilter(userId)
            .map(ClientLibraryMapper::toClientLibrary)

    /**
     * Reads the audio statistics and tags them AUDIO; getCatalogStatus, getLoanByBookId and
     * getPatronStatusRemote do the same for video, e-book and SCORM.
     */
    override suspend fun getPatronStatus(userId: String): PatronStatus =
        serviceFactory.statisticsService(session.url2)
            .getStatisticsAudio(userId)
            .toBookWithType(BookFormat.AUDIO)

    /**
     * xAuthToken goes in as the header and the record id as the body's only resourceId entry.
     */
    override suspend fun getFavoriteStatus(
        xAuthToken: String,
        milibraryId: String
    ): Favorite = serviceFactory.favoriteService(session.url2)
        .setFavorite(
            header = xAuthToken,
            id = HashMap<String, String>().apply { put("resourceId", milibraryId) })
        .toOptionDto()

    /**
     * Posts the book details as a copy DTO and returns the Boolean that the service gives back.
     */
    override suspend fun isBookmarkable(body: BookDetails): Boolean {
        return serviceFactory.retrofitService(session.url2).postExternalLink(body.toCopyDto())
    }

    /**
     * Items with an empty rhId are dropped before mapping, so the result can be shorter than
     * hitsPerPage.
     */
    override suspend fun getBookPreviews(
        xAuthToken: String,
        hitsPerPage: Int,
        page: Int
    ): List<RssItem> = serviceFactory.retrofitService(session.url2)
        .getRssItems(xAuthToken, hitsPerPage, page)
        .items
        .filter { item -> item.rhId.isNotEmpty() }
        .map { it.toSeriesEntry() }

    /**
     * Cancels the hold for recordId and maps the returned hold with toRecordModel.
     */
    override suspend fun cancelHold(recordId: String): BookRecord =
        serviceFactory.holdService(session.url2)
            .cancelHold(recordId)
            .toRecordModel()


    /**
     * Asks only for the first page of 10 hits; the query requires both fields to match, with
     * authorId and userId placed into it as they are.
     */
    override suspend fun getLearningExperiencesAssociated(userId: String, authorId: String): List<Record2> =
        serviceFactory.retrofitService(session.url2)
            .getLearningExperiencesAssociated(
                hitsPerPage = 10,
                page = 0,
                addAttributesToRetrieve = true,
                query = "learningExperienceAssociatedNinfs_ss:$authorId AND learningExperienceAssociatedUserIds_ss:$userId"
            )
            .map { it.toRecordDomainFromDto() }

    /**
     * The two string flags are fixed. The redirect member is read as a string; a reply without it
     * fails here with an exception instead of returning null.
     */
    override suspend fun getCustomURL(authToken: String, libraryId: String): String =
        serviceFactory.retrofitService(session.url2)
            .getCustomURL(authToken, libraryId, "no", "yes")["redirect"]
            .asString

    /**
     * Fire-and-forget call: the reply is not inspected or returned.
     */
    override suspend fun markRecordRead(authToken: String, libraryId: String) {
        serviceFactory.retrofitService(session.url2)
            .markRecordRead(authToken, libraryId)
    }

    /**
     * Returns whether the history export request succeeded; an unsuccessful status gives false
     * rather than throwing.
     */
    override suspend fun getLoanById(loanId: String): Boolean {
        val apiService = serviceFactory.historyService(session.url2)
        val response = apiService.exportHistory(session.userId, loanId)
        return response.isSuccessful
    }


    /**
     * A non-empty customerReference places the hold by reference, without the token or
     * eBookRecordId; otherwise the plain hold is requested with the stored access token, null if
     * none, and the optional eBookRecordId.
     */
    override suspend fun getRecordFromCatalog(
        recordId: String,
        eBookRecordId: String?,
        customerReference: String?,
        libraryId: String
    ): BookRecord {
        val token = session.oAuthToken
        return when {
            !customerReference.isNullOrEmpty() -> {
                serviceFactory.holdService(session.url2).requestHoldWithReference(
                    recordId,
                    customerReference,
                    session.userId,
                    libraryId,
                ).toRecordModel()
            }
            else -> {
                serviceFactory.holdService(session.url2).requestHold(
                    token?.accessToken,
                    recordId,
                    session.userId,
                    libraryId,
                    eBookRecordId
                ).toRecordModel()
            }
        }
    }

    /**
     * Exchanges the external token using an empty JSON body and the fixed client value "app".
     */
    override suspend fun isRecordAvailable(externalToken: String) : Boolean {
        val apiService = serviceFactory.retrofitService(session.url2)
        val jsonObject = JsonObject()
        val refreshToken = apiService.postRefreshExternalToken("app", externalToken, jsonObject).toRefreshToken()
        // Only a non-empty refresh token is saved into the session and reported as true; an empty
        // one returns false and leaves the session as it was.
        return if (refreshToken.refreshToken.isNotEmpty()) {
            session.setRefreshToken(refreshToken)
            true }
            else { false }
    }
    /**
     * Builds the wish list item from the search record and both references, posts it under
     * externalRef, and maps the reply into a PurchaseSuggestion.
     */
    override suspend fun createPurchaseSuggestion(
        customerRef: String,
        externalRef: String,
        wishListItem: SearchResultRecord
    ) : PurchaseSuggestion {
        val suggestionsService = serviceFactory.suggestionsService(session.url2)
        return suggestionsService
            .postSuggestion(externalRef, wishListItem.toWishListItem(customerRef, externalRef))
            .toSearchResultDomain()
    }

    /**
     * The two dates bound the calendar request and are forwarded in whatever format the caller
     * gives them.
     */
    override suspend fun getReaderInfo(
        startDate: String,
        endDate: String
    ) : BookInfo {
        val eventService = serviceFactory.eventsService(session.url2)
        return eventService.getCalendar(startDate, endDate).toNewsList()
    }

    /**
     * Fetches the record book for mediaId and maps it with toLinkedRecord.
     */
    override suspend fun getPurchaseSuggestion(mediaId: String): RecordBook {
        val apiService = serviceFactory.retrofitService(session.url2)
        return apiService.getRecordBook(mediaId).toLinkedRecord()
    }

    /**
     * Reads the video statistics for cloudReference and tags the result VIDEO.
     */
    override suspend fun getCatalogStatus(cloudReference: String): PatronStatus {
       val statisticsService = serviceFactory.statisticsService(session.url2)
        return statisticsService.getStatisticsVideo(cloudReference)
            .toBookWithType(BookFormat.VIDEO)
    }

    /**
     * A null or empty mediaId returns null without any request; otherwise the delete goes to the
     * player URL from the stored configuration.
     */
    override suspend fun deleteAnnotation2(bookMark: Bookmark): Bookmark? {
        if (bookMark.mediaId.isNullOrEmpty()) return null
        val videoUrl = session.configurationResponse?.nubePlayerUrl
        val nubePlayerService = serviceFactory.nubePlayerService(videoUrl)
        return nubePlayerService.deleteBookmark(bookMark.mediaId, bookMark.id).toCartItem()
    }

    /**
     * page and size are passed straight to the challenge history endpoint; the reply is mapped
     * with toBookshelf.
     */
    override suspend fun getBookshelves(page: Int, size: Int): Bookshelf {
        val challService = serviceFactory.challengesService(
            session.url2)
        return challService
            .getHistoryChallenges(page, size)
            .toBookshelf()
    }

    /**
     * Sends the list as a JSON array to delete the session user's notifications and returns the
     * service's Boolean.
     */
    override suspend fun hasAllRecords(kidCardNumberAndPin: List<String>): Boolean {
        val notificationService = serviceFactory.notificationsService(session.url2)
        return notificationService.deleteNotifications(
            session.userId,
            Gson().toJsonTree(kidCardNumberAndPin) as JsonArray
        )
    }

    /**
     * Only a null libraryId selects the plain availability call with documentReference; any other
     * value, even an empty string, takes the RSS call, which does not send documentReference.
     */
    override suspend fun getMediaDetails(
        mediaId: String,
        externalReference: String,
        documentReference: String?,
        libraryId: String?
    ): AvailabilityRecord {
        if (libraryId == null)
            return serviceFactory.recordService(session.url2)
                .getRecordAvailability(mediaId, externalReference, documentReference)
                .toLinkDto()

        return serviceFactory.recordService(session.url2)
            .getRecordRSSAvailability(mediaId, libraryId, externalReference)
            .toLinkDto()
    }

    /**
     * The login service is built on urlParam instead of session.url2, and the raw reply goes
     * through UserInfoMapper.
     */
    override suspend fun registerUser(
        clientId: String,
        email: String,
        pin: String,
        externalReference: String,
        urlParam: String
    ) : UserInfo {
        val loginService = serviceFactory.retrofitService(urlParam)
        return UserInfoMapper.toUserInfo(loginService.loginRemote(
            clientId, email, pin, externalReference
        ))
    }

    /**
     * Sends a one-property JSON object that sets showRecommendations to sendEmail for the session
     * user.
     */
    override suspend fun updateNotifications(
        sendEmail: Boolean,
    ) {
        val flag = JsonObject().apply {
            addProperty("showRecommendations", sendEmail)
        }
        serviceFactory.patronsService(session.url2).putUserInfo(session.userId, flag)
    }

    /**
     * Maps every record in the delete reply with toOptionDto and returns the list as received.
     */
    override suspend fun deleteAllFavorites(userId: String): List<Favorite> {
        return serviceFactory.favoriteService(session.url2).deleteAllFavorites(userId)
            .map { record -> record.toOptionDto() }
    }

    /**
     * annotationsService takes no URL, so annotation calls do not depend on session.url2.
     */
    override suspend fun deleteAnnotation(annotationId: String) {
        serviceFactory.annotationsService().deleteAnnotation(annotationId)
    }

    /**
     * Deletes one favorite by id and maps the list returned in the reply with toOptionDto.
     */
    override suspend fun deleteFavorite(userId: String, idFavorite: String): List<Favorite> {
        return serviceFactory.favoriteService(session.url2).deleteFavorite(userId, idFavorite)
            .map { recordCore -> recordCore.toOptionDto() }
    }

    /**
     * Builds the picture service through the generic getService with its interface class instead
     * of a dedicated factory method.
     */
    override suspend fun deletePatronUserPicture(userId: String) {
        serviceFactory.getService(
            session.url2, PicturePatronsService::class.java
        ).deletePatronUserPicture(userId)
    }

    /**
     * The whole file is read into memory and always labelled image/jpeg; readBytes throws if the
     * file cannot be read.
     */
    override suspend fun putPatronUserPicture(userId: String, picture: java.io.File) {
        serviceFactory.getService(session.url2, PicturePatronsService::class.java)
            .putPatronUserPicture(userId, picture.readBytes().toRequestBody("image/jpeg".toMediaTypeOrNull()))
    }

    /**
     * Deletes the suggestion for userId and maps the reply with toSearchResultDomain.
     */
    override suspend fun deletePurchaseSuggestion(
        userId: String,
        idSuggestion: String
    ): PurchaseSuggestion {
        return serviceFactory.suggestionsService(session.url2)
                .deletePurchaseSuggestion(userId, idSuggestion).toSearchResultDomain()
    }

    /**
     * Deletes the list by numeric id and maps the returned list with toListDto.
     */
    override suspend fun deleteUserList(userId: String, idList: Int): UserList {
        return serviceFactory.userListsService(session.url2).deleteUserList(userId, idList).toListDto()
    }

    /**
     * Calls the review delete endpoint with idRecord and maps the reply with toLoanDetails.
     */
    override suspend fun deleteLoanRecord(idRecord: String): Review {
        return serviceFactory.recordService(session.url2).deleteReview(idRecord).toLoanDetails()
    }

    /**
     * Fetches only the unread notifications of the session user and maps each one.
     */
    override suspend fun getPurchasedRecords(): List<Notification> {
        return serviceFactory.notificationsService(session.url2).getNotificationUnreadList(session.userId)
            .map { notificationEntity -> notificationEntity.toNotificationItem() }
    }

    /**
     * Posts a skip for the onboarding response identified by idLoan; nothing is returned.
     */
    override suspend fun getLoan(idLoan: String) {
        serviceFactory.onboardingService(session.url2).postSkipResponse(idLoan)
    }

    /**
     * Keys are set from the arguments as shown below, not by their names: locale fills newPassword
     * and password fills session.
     */
    override suspend fun updateLoanRecord(
        userId: String,
        locale: String,
        password: String,
        email: String,
        center: Boolean
    ) {
        // newPassword and email are added only when non-empty, while session and termsAccepted are
        // always sent; with locale "" and email "x" the object holds session, email and
        // termsAccepted.
        val params = JsonObject().apply {
            if (locale.isNotEmpty()) {
                addProperty("newPassword", locale)
            }
            addProperty("session", password)
            if (email.isNotEmpty()) {
                addProperty("email", email)
            }
            addProperty("termsAccepted", center)
        }
        serviceFactory.patronsService(session.url2).putUserInfo(userId, params)
    }

    /**
     * Returns true when the reply's count is above zero, so a count of 0 gives false.
     */
    override suspend fun forwardInvitation(invitationId: Int): Boolean {
        return serviceFactory.retrofitService(session.url2)
            .forwardInvitation(invitationId).count > 0
    }

    /**
     * Returns the waiting time that the hold service reports for bookId.
     */
    override suspend fun deleteBookById(bookId: String): Int {
        return serviceFactory.holdService(session.url2).getWaitingTimeHolds(bookId).waitingTime
    }

    /**
     * Wraps the single contentId in an array together with the fixed client label and returns only
     * the session id of the reply.
     */
    override suspend fun getBarcode(contentId: String): String {
        val body = QuaneRelSessionRequest(
            arrayOf(contentId),
            "Nubeplayer"
        )
        return serviceFactory.quaneRelService().getQuaneRelSession(body).sessionId
    }

    /**
     * Lists the devices activated for userId and maps each one with toDevice.
     */
    override suspend fun getActivatedDevices(userId: String): List<Device> {
        return serviceFactory.activationService(session.url2).getActivatedDevices(userId)
            .map { queue -> queue.toDevice() }
    }

    /**
     * Fetches annotations by the three ids and maps each reply item with toLoanEntity.
     */
    override suspend fun getAnnotationsFromBookId(
        userId: String,
        libraryId: String,
        libraryUserId: String
    ): List<Annotation> {
        return serviceFactory.annotationsService().getAnnotations(userId, libraryId, libraryUserId)
            .map { reviewItem -> reviewItem.toLoanEntity() }
    }

    /**
     * The service is built on each call from session.url2, so a changed URL applies from the
     * next request.
     */
    override suspend fun getBadges(userId: String): List<Badge> {
        // Each badge item in the reply is mapped with toReadingEntry.
        return serviceFactory
            .retrofitService(session.url2)
            .getBadges(userId)
            .map { it.toReadingEntry() }
    }

    /**
     * Returns the carousel list exactly as the service gives it, with no mapping step.
     */
    override suspend fun getBookClubCarousel(userId: String): List<BookClubCarouselResponse> {
        val service = serviceFactory.bookClubService(session.url2)
        return service.getBookClubCarousel(userId)
    }

    /**
     * Reads the body as a string and falls back to an empty string when the body is null.
     */
    override suspend fun getBookClubUrl(bookClubId: String, userId: String?): String {
        val service = serviceFactory.bookClubService(session.url2)
        return service.getBookClubUrl(bookClubId, userId).body()?.string().orEmpty()
    }

    /**
     * Fetches the career plan history and maps it with toCareerPlanHistory.
     */
    override suspend fun getCareerPlanHistory(): List<CareerPlanEntry> {
        val service = serviceFactory.careerPlanService(session.url2)
        return service.getCareerPlanHistory().toCareerPlanHistory()
    }

    override suspend fun getCarrousel(type: String, language: String): List<CatalogItem> {
        val data = serviceFactory
            .retrofitService(session.url2)
            .getCarrousel(type,language
        )

        // Keep the raw catalog response as JSON in the preferences
        val json = Gson().toJson(data)
        // The JSON is written under a fixed key on every call, replacing the previous one, and
        // before mapping, so a mapping failure still leaves the new JSON stored.
        session.setStringByName("CatalogResponse", json)

        return data.map { it.toDomain() }
    }

    /**
     * The signed certificate is returned as the raw body text; a null body becomes a
     * ResponseException with the raw response.
     */
    override suspend fun getCertificateSigned(userId: String): String {
        val service = serviceFactory.historyService(session.url2)
        val response = service.getCertificateSigned(userId)
        return response.body()?.string() ?: throw ResponseException(response.raw())
    }

    override suspend fun getCurrentCareerPlan(): CurrentCareerPlan? {
        // The try covers building the service, the request and the mapping, so every failure
        // reaches the catch, which passes on all but a 404 ResponseException unchanged.
        return try {
            val service = serviceFactory.careerPlanService(session.url2)
            service.getCurrentCareerPlan().toCurrentCareerPlan()
        } catch (e: Exception) {
            // A 404 means there is no current career plan
            if (e is ResponseException && e.code == 404) {
                null
            } else {
                throw e
            }
        }
    }

    /**
     * Fetches the favorites in listId and maps each with toOptionDto.
     */
    override suspend fun getFavorite(userId: String, listId: String): List<Favorite> {
        return serviceFactory.favoriteService(session.url2)
            .getFavorite(userId, listId).map { it.toOptionDto()}
    }

    /**
     * page and pageSize go to the service unchanged; the paged reply is mapped into a
     * FavoriteList.
     */
    override suspend fun getFavorites(
        userId: String,
        page: Int,
        pageSize: Int,
    ): FavoriteList {
        return serviceFactory.favoriteService(session.url2)
            .getFavorites(userId, page, pageSize).toCategoryGroupList()
    }

    /**
     * Fetches from the follow service and maps each entry with toAuthorDomain.
     */
    override suspend fun getJalroDex(userId: String): List<Author> {
        return serviceFactory.followService(session.url2)
            .getJalroDex(userId).map { it.toAuthorDomain() }
    }

    /**
     * Maps each invitation of the reply through InvitationMapper.
     */
    override suspend fun getInvitations(): List<Invitation> {
        return serviceFactory
            .retrofitService(session.url2)
            .getInvitations()
            .map {
                InvitationMapper.toInvitation(it)
            }
    }

    /**
     * Returns the service's map unchanged.
     */
    override suspend fun getIsIsbnAvailable(isbn: String): HashMap<String, Boolean> {
        return serviceFactory
            .suggestionsService(session.url2)
            .getIsIsbnAvailable(isbn)
    }

    /**
     * Uses lastReadingService with no URL and drops null entries before mapping.
     */
    override suspend fun getLastReading(userId: String, profileId: String, ids: List<String>): List<LastUsed> {
        return serviceFactory
            .lastReadingService()
            .getLastReading(userId, profileId, ids).filterNotNull().map { it.toLastUsed() }
    }

    /**
     * Fetches the given page of lists and maps it with toListDto.
     */
    override suspend fun getList(page: Int): UserList =
        serviceFactory.userListsService(session.url2).getList(page).toListDto()

    /**
     * Returns the library service's LoanInfo as it is, with no mapping.
     */
    override suspend fun getLoanByCheckoutId(checkoutId: String, libraryId: String): LoanInfo =
        serviceFactory.libraryService(session.url2).getLoanByCheckoutId(checkoutId, libraryId)

    /**
     * Fetches the physical information for recordId and maps it with toRecordListDomain.
     */
    override suspend fun getPhysicalInfo(recordId: String): PhysicalInfo =
        serviceFactory.recordService(session.url2).getPhysicalInfo(recordId).toRecordListDomain()

    /**
     * Pairs each id with its progress; a repeated id keeps the last value, so entries a=0.2 and
     * a=0.5 give {a=0.5}. The result is copied into a HashMap to match the declared return type.
     */
    override suspend fun getProgress(page: Int, size: Int): HashMap<String, Float> =
        HashMap(serviceFactory.historyService(session.url2).getProgress(page, size).associate {
            it.id to it.progress
        })

    /**
     * Fetches the suggestions for recordId and maps each one into a PurchaseSuggestion.
     */
    override suspend fun getPurchaseSuggestions(recordId: String): List<PurchaseSuggestion> =
        serviceFactory.suggestionsService(session.url2).getPurchaseSuggestions(recordId).map { it.toSearchResultDomain() }

    /**
     * Fetches one feed in the given language and maps it with toSeriesEntry.
     */
    override suspend fun getRSS(feedId: String, language: String): RssItem =
        serviceFactory.recordService(session.url2).getRSS(feedId, language).toSeriesEntry()

    /**
     * The result always has the four keys below; a key's value is null when that section is
     * missing from the reply, and all sections resolve users through the same usersMap.
     */
    override suspend fun getRanking(period: String?): HashMap<String, RankingEntry?> {
        val rankingApiResponse = serviceFactory.retrofitService(session.url2).getRanking(period)
        return hashMapOf(
            "platformAllTime" to rankingApiResponse.platformAllTime?.toRankingGroup(rankingApiResponse.usersMap),
            "platformMonth" to rankingApiResponse.platformMonth?.toRankingGroup(rankingApiResponse.usersMap),
            "centerAllTime" to rankingApiResponse.centerAllTime?.toRankingGroup(rankingApiResponse.usersMap),
            "centerMonth" to rankingApiResponse.centerMonth?.toRankingGroup(rankingApiResponse.usersMap),
        )
    }

    /**
     * Fetches the record and maps it with toRecordDomainFromDto.
     */
    override suspend fun getRecord(recordId: String): Record2 =
        serviceFactory.recordService(session.url2).getRecord(recordId).toRecordDomainFromDto()

    /**
     * Returns the service's map unchanged.
     */
    override suspend fun getRecordHasBeenSuggested(recordId: String): HashMap<String, Int> =
        serviceFactory.suggestionsService(session.url2).getRecordHasBeenSuggested(recordId)

    /**
     * Null entries are dropped, and each remaining item is mapped with the requested recordId and
     * language attached.
     */
    override suspend fun getRecordMediaInfo(
        recordId: String,
        checkoutId: String?,
        language: String?
    ): List<RecordMediaInfo> =
        serviceFactory.retrofitService(session.url2).getRecordMediaInfo(recordId, checkoutId, language)
            .filterNotNull()
            .map { it.toLoanRecord(recordId, language) }

    /**
     * iso may be null and is passed as it is; the ratings are mapped with toMediaDomain.
     */
    override suspend fun getRecordRatings(
        recordId: String,
        iso: String?,
        lang: String
    ): RecordRating =
        serviceFactory.recordService(session.url2).getRecordRatings(recordId, iso, lang).toMediaDomain()

    /**
     * The mapped reviews are copied into a mutable list before being returned.
     */
    override suspend fun getRecordReviews(recordId: String): List<Review> {
        return serviceFactory.recordService(session.url2)
            .getRecordReviews(recordId).map { it.toLoanDetails() }.toMutableList()
    }

    /**
     * All arguments, including null songMode and filters, are passed through unchanged, and the
     * reply is mapped with toCategoryDto.
     */
    override suspend fun getSearch(
        query: String,
        startIndex: Int,
        numberOfResults: Int,
        sort: String,
        facet: Int,
        songMode: Boolean?,
        filters: Map<String, String>?
    ): SearchResult =
        serviceFactory.searchService(session.url2).getSearch(
            query, startIndex, numberOfResults, sort, facet, songMode, filters
        ).toCategoryDto()

    /**
     * count is forwarded with the query, and each filter of the reply is mapped with toSectionDto.
     */
    override suspend fun getSearchFilters(query: String, count: Int): List<SearchFilter> {
        val service = serviceFactory.searchService(session.url2)
        return service.getSearchFilters(query, count).map { it.toSectionDto() }
    }

    /**
     * locale may be null; each suggestion is mapped with toPriceDto.
     */
    override suspend fun getSearchSuggestions(query: String, locale: String?): List<SearchSuggest> {
        val service = serviceFactory.searchService(session.url2)
        return service.getSearchSuggestions(query, locale).map { it.toPriceDto() }
    }

    /**
     * Fetches records similar to recordId and maps each with toRecordPlaceholder.
     */
    override suspend fun getSimilarRecommendations(recordId: String): List<Recommendation> {
        val service = serviceFactory.recordService(session.url2)
        return service.getSimilarRecommendations(recordId).map { it.toRecordPlaceholder() }
    }

    /**
     * Fetches the skill and maps it with toReviewList.
     */
    override suspend fun getSkillDetail(skillId: String): SkillDetail {
        val service = serviceFactory.careerPlanService(session.url2)
        return service.getSkillDetail(skillId).toReviewList()
    }

    /**
     * Fetches the user's groups and maps them with toRecordGroupDto.
     */
    override suspend fun getUserGroups(userId: String): UserGroups {
        val service = serviceFactory.patronsService(session.url2)
        return service.getUserGroups(userId).toRecordGroupDto()
    }

    /**
     * Returns the service's reply unmapped; the return type is inferred from the service call.
     */
    override suspend fun getTutors(userId: String) = serviceFactory.patronsService(session.url2).getTutors(userId)

    /**
     * Sends the tutor list unchanged and returns whatever the service returns.
     */
    override suspend fun putTutors(userId: String, tutors: List<patrons.PatronsResponseTutors>) =
        serviceFactory.patronsService(session.url2).putTutors(userId, tutors)

    /**
     * offset and limit are passed by name to the history service, and the reply is mapped with
     * toPlansDto.
     */
    override suspend fun getUserHistoryList(offset: Int, limit: Int): List<RecordHistory> {
        val service = serviceFactory.historyService(session.url2)
        return service.getUserHistoryList(offset = offset, limit = limit).toPlansDto()
    }

    /**
     * Fetches the patron's info and converts it through UserInfoMapper.
     */
    override suspend fun getUserInfo(userId: String): UserInfo {
        val service = serviceFactory.patronsService(session.url2)
        return UserInfoMapper.toUserInfo(service.getUserInfo(userId))
    }

    override suspend fun getUserItemHistory(
        recordId: String,
        loanId: String,
        simultaneousLoanId: String?,
    ): RecordItemHistory {
        // An empty simultaneousLoanId is turned into null, so an empty id is sent the same way as
        // an absent one.
        val service = serviceFactory.historyService(session.url2)
        val simultaneousLoanIdFilter =
            if (simultaneousLoanId.isNullOrEmpty()) {
                null
            } else {
                simultaneousLoanId
            }
        return service
            .getUserItemHistory(
                recordId = recordId,
                loanId = loanId,
                simultaneousLoanId = simultaneousLoanIdFilter,
            ).toFilterItem()
    }

    /**
     * Passes offset and limit by name and maps each list of the reply with toListDto.
     */
    override suspend fun getUserLists(userId: String, offset: Int, limit: Int): List<UserList> {
        val service = serviceFactory.userListsService(session.url2)
        return service
            .getUserLists(userId = userId, offset = offset, limit = limit)
            .map { it.toListDto() }
    }

    /**
     * Fetches recommendations for the user and record and maps each with toRecordPlaceholder.
     */
    override suspend fun getUserRecommendations(userId: String, recordId: String): List<Recommendation> {
        val service = serviceFactory.recordService(session.url2)
        return service.getUserRecommendations(userId, recordId).map { it.toRecordPlaceholder() }
    }

    /**
     * Sends both the session user id and the userId argument, plus the stored access token or
     * null, and maps the reply with toAvailabilityDto.
     */
    override suspend fun getBookDetails(
        memberId: String,
        libraryId: String,
        rssUserId: String?,
        userId: String,
    ): interests.BookDetails {
        val token = session.oAuthToken
        val service = serviceFactory.libraryService(session.url2)
        return service
            .requestCheckoutRss(
                memberId,
                libraryId,
                rssUserId,
                session.userId,
                userId,
                token?.accessToken,
            ).toAvailabilityDto()
    }

    /**
     * Posts an unfollow for the list and returns the userList carried in the reply.
     */
    override suspend fun getUserList(userId: String, listId: Int): UserList {
        val service = serviceFactory.followService(session.url2)
        return service.postUnFollowUserList(userId, listId).userList.toListDto()
    }

    /**
     * The checkout is looked up with loanId first and libId second, the reverse of this method's
     * parameter order.
     */
    override suspend fun getLoanById(
        libId: String,
        loanId: String
    ): LoanRecord =
        serviceFactory.retrofitService(session.url2)
            .getCheckoutById(loanId, libId)
            .toRecordEntity()

    /**
     * A null or empty date sends an empty parameter map; otherwise the map holds only issueDate,
     * and the reply is mapped with loanId attached.
     */
    override suspend fun getRecordBookInfo(
        loanId: String,
        date: String?
    ): RecordBookInfo =
        serviceFactory.retrofitService(session.url2)
            .getRecordInfo(
                loanId = loanId,
                params = date?.takeIf { it.isNotEmpty() }?.let {
                    mapOf("issueDate" to it)
                } ?: emptyMap()
            ).toRecordSection(loanId)

    /**
     * Fetches the personal challenges and converts them with PersonalChallengesMapper.
     */
    override suspend fun getSessionInfo(): PersonalChallenges =
        serviceFactory.challengesService(session.url2)
            .getPersonalChallenges()
            .let { PersonalChallengesMapper.toPersonalChallenges(it) }

    /**
     * Returns the userList of each followed item on the requested page, mapped with toListDto.
     */
    override suspend fun getUserListsPage(
        userId: String,
        page: Int,
        size: Int
    ): List<UserList> =
        serviceFactory.followService(session.url2)
            .getFollowedUserList(userId, page, size)
            .items.map { it.userList.toListDto() }

    /**
     * true follows the author and false unfollows; neither reply is returned.
     */
    override suspend fun updateFavorite(authorId: String, userId: String, isFavorite: Boolean) {
        if (isFavorite) {
            serviceFactory.followService(session.url2)
                .postFollowAuthor(authorId, userId)
        } else {
            serviceFactory.followService(session.url2)
                .postUnfollowAuthor(authorId, userId)
        }
    }

    /**
     * Creates the list with a POST whose cover index is always 0.
     */
    override suspend fun getUserListFiltered(
        userId: String,
        name: String,
        description: String,
        private: Boolean
    ): UserList =
        serviceFactory.userListsService(session.url2)
            .postUserList(
                userId,
                bodyParams = mapOf(
                    "listName" to name,
                    "listDescription" to description,
                    "privateList" to private,
                    "selectedCoverIdx" to 0
                )
            )
            .toListDto()

    /**
     * Sends a one-property JSON object that sets locale for the session user.
     */
    override suspend fun requestPasswordReset(locale: String) {
        val bareAddress = JsonObject().apply { addProperty("locale", locale) }
        serviceFactory.patronsService(session.url2).putUserInfo(
            session.userId,
            bareAddress
        )
    }

    /**
     * Each image is mapped with the current session.url2 and the loanId attached.
     */
    override suspend fun getNotification(loanId: String): List<ImageStream> =
        serviceFactory.libraryService(session.url2)
            .getLoanStreamImage(loanId).map {
                it.toCoverInfo(session.url2, loanId)
            }

    /**
     * Succeeds only when the reply lists exactly one invitation per recipient id; for 3 ids and 2
     * invitations the exception is thrown with the 2 mapped invitations.
     */
    override suspend fun sendInvitations(recipientIds: List<String>): List<Invitation> {
        val api = serviceFactory.retrofitService(session.url2)
        val response = api.sendInvitation(SendInvitationRequest(recipientIds))
        val invitations = response.invitations
        // A null invitations list makes this comparison false, so that case also throws; an empty
        // request with an empty reply returns an empty list.
        if (invitations?.size == recipientIds.size) {
            return invitations.map(InvitationMapper::toInvitation)
        }
        // The exception carries the reply's recipients and any invitations that were created, each
        // defaulting to an empty list when missing.
        throw SendInvitationException().apply {
            this.recipients = response.recipients ?: emptyList()
            this.invitations = invitations?.map(InvitationMapper::toInvitation) ?: emptyList()
        }
    }

    override suspend fun updateUserInfo(
        userId: String,
        password: String,
        libraryHost: String?,
        baseUrl: String?,
        userType: Int?
    ): UserInfo {
        // A null or empty baseUrl falls back to session.url2.
        val transport = if (baseUrl.isNullOrEmpty()) serviceFactory.retrofitService(session.url2)
        else serviceFactory.retrofitService(baseUrl)
        // Values are URL-encoded by hand for the form body; userId "a b" and password "p&q" give
        // userId=a+b&password=p%26q.
        var wire = "userId=" + URLEncoder.encode(userId, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        // userType, when present, is used and libraryHost is then left out; library is added only
        // when userType is null and libraryHost is non-empty.
        wire = if (userType != null) {
            "$wire&userType=$userType"
        } else if (!libraryHost.isNullOrEmpty()) {
            "$wire&library=" + URLEncoder.encode(libraryHost, "UTF-8")
        } else wire
        // The form string is sent as a raw body typed application/x-www-form-urlencoded.
        val specimen = wire.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
        return transport.loginOtkWithLibrary(specimen).let { UserInfoMapper.toUserInfo(it) }
    }

    /**
     * A null or empty mediaId returns null without a request; otherwise the bookmark is posted to
     * the player URL from the stored configuration.
     */
    override suspend fun pushAnnotation(entry: Bookmark): Bookmark? {
        val assetKey = entry.mediaId
        if (assetKey.isNullOrEmpty()) {
            return null
        } else {
            val token = session.configurationResponse?.let { it.nubePlayerUrl }
            val cloud = serviceFactory.nubePlayerService(token)
            val basket = entry.toCopyDtoAlt()
            return cloud.postBookmark(
                assetKey,
                basket
            ).let { carts -> carts.toCartItem() }
        }
    }

    /**
     * codeUrl is used as the player base, and mediaId is passed without the empty check that
     * pushAnnotation makes.
     */
    override suspend fun sendBookmark(
        codeUrl: String,
        bookmark: Bookmark
    ): Bookmark {
        val cloud = serviceFactory.nubePlayerService(codeUrl)
        val carts = cloud.postBookmarkMedia(
            bookmark.mediaId,
            basket = bookmark.toCopyDtoAlt()
        )
        return carts.toCartItem()
    }

    /**
     * The reply of the logout call is not inspected.
     */
    override suspend fun logout() {
        val roll = serviceFactory.retrofitService(session.url2)
        roll.logout()
        return
    }

    /**
     * Forwards the code to the service; nothing is returned.
     */
    override suspend fun notifyValidateCode(promotional: String) {
        val service = serviceFactory.retrofitService(session.url2)
        service.notifyValidateCode(promotional)
    }

    /**
     * The ids are joined with commas, so ["1","2"] becomes "1,2" and an empty list becomes an
     * empty string.
     */
    override suspend fun updateFavoriteIds(
        expand: String,
        offset: Int,
        ids: List<String>
    ) {
        val service = serviceFactory.userListsService(session.url2)
        val recordIds = ids.joinToString(",")
        service.deleteRecordsFromList(expand, offset, recordIds)
    }

    /**
     * The service is built on the promotional argument as its base.
     */
    override suspend fun login(
        promotional: String,
        expand: String,
        headers: Map<String, String>,
        libraryId: String,
        client: String?,
        access: String?
    ): UserInfo {
        val params = RequestParams().apply {
            // Entries of headers are added to the request parameters, not sent as HTTP headers.
            headers.forEach { (key, value) -> add(key, value) }
            // The password goes in the body, kept out of the URL.
            access?.let { add("password", it) }
        }
        // client may be null and is passed on as it is.
        val service = serviceFactory.retrofitService(promotional)
        val response = service.postExternalLogin(client, expand, libraryId, params)
        return UserInfoMapper.toUserInfo(response)
    }

    /**
     * Sends userAreaAccess false for the user and converts the reply through UserInfoMapper.
     */
    override suspend fun deleteAccount(userId: String): UserInfo {
        val params = RequestParams().apply { add("userAreaAccess", false) }
        val service = serviceFactory.retrofitService(session.url2)
        val response = service.putDeleteAccount(userId, params)
        return UserInfoMapper.toUserInfo(response)
    }

    override suspend fun setGlobalSync(enabled: Boolean) {
        // The flag is sent as the string "true" or "false" for the session user.
        val params = RequestParams().apply { add("autoAcceptHolds", enabled.toString()) }
        val service = serviceFactory.patronsService(session.url2)
        service.putPatronsAutoAcceptHold(session.userId, params)
    }

    /**
     * Posts the follow and maps the data field of the reply with toListDto.
     */
    override suspend fun postFollowUserList(offset: String, limit: Int): UserList {
        val service = serviceFactory.followService(session.url2)
        val response = service.postFollowUserList(offset, limit)
        return response.data.toListDto()
    }

    /**
     * Reads the last position from the configured player URL and puts the caller's recordId on the
     * result.
     */
    override suspend fun getLastReadingById(
        systemId: String,
        userId: String,
        recordId: String
    ): LastUsed {
        val country = session.configurationResponse
        val basePath = country?.nubePlayerUrl

        val service = serviceFactory.nubePlayerService(basePath)
        val response = service.getLastListening(userId, systemId)
        return response.toLastUsed().copy(recordId = recordId)
    }

    /**
     * The arguments land under other keys than their names: userId becomes currentPassword, host
     * newPassword and newPassword session, and the update targets libraryId.
     */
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
        val service = serviceFactory.patronsService(session.url2)
        service.putUserInfo(libraryId, params)
    }

    /**
     * Builds the service on the given baseUrl; a null or empty userId asks for the plain
     * configuration, otherwise the one with sessions. Nothing is stored in the session here.
     */
    override suspend fun getAccountDetails(
        expand: String,
        userId: String?,
        baseUrl: String
    ): Configuration2 {
        val service = serviceFactory.retrofitService(baseUrl)
        val response = if (userId.isNullOrEmpty()) {
            service.getConfiguration(expand)
        } else {
            service.getConfigurationWithSessions(expand, userId)
        }
        // The configuration is mapped with the session's language code.
        return UserInfoMapper.toConfiguration(response, session.languageCode)
    }

    /**
     * Fetches the active challenges and converts them with ChallengesMapper.
     */
    override suspend fun getPendingNotifications(): AdminChallenges2 {
        val service = serviceFactory.challengesService(session.url2)
        val repsonse = service.getActiveChallenges()
        return ChallengesMapper.toAdminChallenges(repsonse)
    }

    /**
     * Returns the footer items as the service gives them.
     */
    override suspend fun getNotesByBookId(token: String): List<FooterItem> {
        val service = serviceFactory.retrofitService(session.url2)
        return service.getFooter(token)
    }

    /**
     * Reads the e-book statistics for the expand argument and tags them EBOOK.
     */
    override suspend fun getLoanByBookId(expand: String): PatronStatus {
        val service = serviceFactory.statisticsService(session.url2)
        val response = service.getStatisticsEbook(expand)
        return response.toBookWithType(BookFormat.EBOOK)
    }

    /**
     * offset and limit are passed into the annotation request; a null reply gives null instead of
     * an exception.
     */
    override suspend fun saveNoteRemote(
        note: Annotation,
        offset: String,
        limit: String
    ): Annotation? {
        val service = serviceFactory.annotationsService()
        val userLoan = note.toUserLoan(offset, limit)
        val response = service.postAnnotation(userLoan)
        return response?.toLoanEntity()
    }

    /**
     * An empty libraryId asks for the plain configuration, otherwise the one with sessions.
     */
    override suspend fun getAccountByUser(
        userId: String, libraryId: String
    ): Configuration2 {
        val response = if (libraryId.isEmpty()) {
            val service = serviceFactory.retrofitService(session.url2)
            service.getConfiguration(userId)
        } else {
            val service = serviceFactory.retrofitService(session.url2)
            service.getConfigurationWithSessions(userId, libraryId)
        }
        // The raw configuration is stored before mapping; this is the value that the methods
        // reading configurationResponse later use.
        session.setConfigurationResponse(response)
        return UserInfoMapper.toConfiguration(response, session.languageCode)
    }

    /**
     * Only a stored configuration with isLibraryLoansEnabled true reads library loans; a false
     * flag or no configuration reads checkout loans.
     */
    override suspend fun getReadingProgressList(userId: String): List<LoanRecord> {
        val loans = session.configurationResponse

        val loanResponse = if (loans?.isLibraryLoansEnabled == true) {
            serviceFactory.retrofitService(session.url2)
                .getLibraryLoans(userId)
        } else {
            serviceFactory.retrofitService(session.url2).getCheckoutLoans(userId)
        }
        return loanResponse.map { it.toRecordEntity() }
    }

        /**
         * Unlike the other last-reading calls, this service gets the configured player URL; series
         * and id identify the position being written.
         */
        override suspend fun pushLastReading(lastUsed: LastUsed) {
            val response = session.configurationResponse
            serviceFactory.lastReadingService(response?.nubePlayerUrl).putLastMedia(lastUsed.series, lastUsed.id, lastUsed.toDownloadDto())
        }

        /**
         * Unfollows all authors and maps the returned list with toAuthorDomain.
         */
        override suspend fun unFollowAllAuthors(userId: String): List<Author> =
            serviceFactory.followService(session.url2).postUnFollowAllAuthors(userId).map { it.toAuthorDomain() }

        /**
         * Returns the checkout and maps the reply with toAvailabilityDto.
         */
        override suspend fun returnLoan(checkoutId: Int, libraryId: String,): interests.BookDetails =
            serviceFactory.libraryService(session.url2).postReturnCheckout(checkoutId, libraryId).toAvailabilityDto()

        /**
         * The vote is sent as the string "true" or "false", and the updated review is mapped with
         * toLoanDetails.
         */
        override suspend fun getRecordRatingSummary(resourceId: String, reviewId: String, clientId: String, vote: Boolean,): Review =
            serviceFactory.recordService(session.url2).voteReview(
            resourceId, reviewId, clientId, vote.toString()
        ).toLoanDetails()

        /**
         * Unfollows the given ids and maps the returned list with toAuthorDomain.
         */
        override suspend fun unFollowAuthor(username: String, ids: List<String>): List<Author> =
            serviceFactory.followService(session.url2).postUnFollowAuthor(username, ids).map { it.toAuthorDomain() }

        /**
         * The service may return null, which is passed on as null instead of being mapped.
         */
        override suspend fun clearNotes(checkoutId: String,): QuaneRelInfo? =
            serviceFactory.quaneRelService().getQuaneRelResources(checkoutId)?.toOrderInfo()

        /**
         * Fetches the responses for the public user name and maps each with toPairModel.
         */
        override suspend fun getUserPreferences(usernamePublic: String): List<OnboardingResponse>  =
            serviceFactory.onboardingService(session.url2).getResponse(usernamePublic).map { it.toPairModel() }

        /**
         * Updates the annotation by its id, with clientId and authToken built into the body; a
         * null reply gives null.
         */
        override suspend fun saveNoteVersion(annotation: Annotation, clientId: String, authToken: String): Annotation? =
            serviceFactory.annotationsService().updateAnnotation(
            annotation.annotationId, annotation.toUserLoan(clientId, authToken)
        )?.toLoanEntity()

        /**
         * Posts the review text with the auth token and maps the created review with
         * toLoanDetails.
         */
        override suspend fun getRecordReviewById(resourceId: String, authToken: String, reviewContent: String): Review =
            serviceFactory.recordService(session.url2).postReview(resourceId, authToken, reviewContent).toLoanDetails()

        /**
         * A successful reply returns with nothing; HTTP 429 is raised as TooManyRequestException
         * so callers can handle rate limiting apart from other errors.
         */
        override suspend fun getBookmarks(authToken: String) {
          val response = serviceFactory.retrofitService(session.url2).sendRecoverPass(authToken)
          if (!response.isSuccessful) {
              when(response.code()) {
                  429 -> throw TooManyRequestException()
                  else -> {
                      // The error body can only be read once
                      val errorBody = response.errorBody()?.string()
                      // The error text is used as both arguments and may be null when there is no
                      // error body.
                      throw ResponseException(errorBody, errorBody)
                  }
              }
          }
        }

        /**
         * Reads the SCORM statistics for the user and tags them SCORM.
         */
        override suspend fun getPatronStatusRemote(userId: String): PatronStatus =
            serviceFactory.statisticsService(session.url2).getStatisticsScorm(userId).toBookWithType(BookFormat.SCORM)

        /**
         * This single-argument overload returns the body text, or an empty string when the body is
         * null.
         */
        override suspend fun getBookClubUrl(
            patronId: String,
        ): String = serviceFactory.bookClubService(session.url2).getBookClubUrl(patronId).body()?.string() ?: ""
}
