package app.download

import app.account.Invitation
import app.reader.annotation.Annotation
import authors.Author
import app.bookclub.model.BookClubCarouselResponse
import book.BookInfo
import careerplan.CareerPlanEntry
import careerplan.CurrentCareerPlan
import careerplan.SkillDetail
import app.model.CatalogItem
import app.catalog.AvailabilityRecord
import app.catalog.ImageStream
import app.catalog.PhysicalInfo
import app.catalog.Recommendation
import app.catalog.RecordRating
import app.catalog.Review
import app.catalog.RssItem
import challenges.AdminChallenges
import challenges.ChallengeHistory
import challenges.ChallengeRanking
import challenges.DailyChallenge
import challenges.PersonalChallenges
import app.device.Device
import app.device.RegistrationDevice
import favorites.Favorite
import favorites.FavoriteList
import gamification.Badge
import gamification.Download
import gamification.RankingEntry
import groups.UserGroup2
import app.stats.history.RecordHistory
import app.stats.history.RecordItemHistory
import interests.BookItem
import interests.LoanResponse
import interests.Notification
import interests.PurchaseSuggestion
import interests.Record2
import app.loan.Bookmark
import app.loan.QuaneRelInfo
import app.loan.LastUsed
import app.loan.LoanRecord
import loan.LoanReturnRequest
import loan.LoanStatus
import app.loan.RecordBookInfo
import app.loan.RecordMediaInfo
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo
import onboarding.OnboardingResponse
import config.Configuration2
import profile.Subscription
import app.response2.FooterItem
import app.response2.LoanInfo
import savedsearch.PatronStatus
import savedsearch.SavedSearch
import search.SearchFilter
import search.SearchResult
import search.SearchResultRecord
import search.SearchSuggest
import userlists.UserList
import userlists.UserListItem

/**
 * Remote operation contract in which every member is suspend. Many calls take several String ids
 * in differing orders, and a swapped pair still compiles, so prefer named arguments at call sites.
 */
interface ApiService {
    suspend fun registerDevice(device: RegistrationDevice)
    /**
     * The order is recordId, libraryId, userId, format, shared by getStreamingUrl and
     * getAvailability. getBookItemDetail puts userId before libraryId instead.
     */
    suspend fun getDownloadUrl(recordId: String, libraryId: String, userId: String, format: String): String
    /**
     * Format comes before userId. reserveRecord keeps the same first three parameters and adds
     * email.
     */
    suspend fun borrowRecord(recordId: String, format: String, userId: String): LoanResponse
    suspend fun getSubscription(libraryId: String): Subscription
    suspend fun refreshSession()
    suspend fun rateRecord(recordId: String, userId: String, rating: Int, comment: String): RecordRating
    suspend fun getNotifications(page: Int, size: Int): List<Notification>
    suspend fun getChallengeHistory(challengeId: Int, completed: Boolean): ChallengeHistory
    suspend fun getSearchFilter(query: String, filterId: String, params: Map<String, String>): SearchFilter
    suspend fun saveOnboarding(userId: String, responses: List<OnboardingResponse>)
    suspend fun getReaderUrl(recordId: String, userId: String): String
    suspend fun getDownloads(patronId: String, sessionId: String): List<Download>
    suspend fun activateDevice(userId: String, device: Device): Device
    suspend fun updateBookmark(userId: String, bookmark: Bookmark): Bookmark
    suspend fun getRecordTimestamps(recordIds: List<String>, since: Long): HashMap<String, Long>
    suspend fun updateUserList(
        userId: String,
        listId: Int,
        name: String,
        description: String,
        visibility: Int,
        isPublic: Boolean
    ): UserList
    suspend fun getDailyChallenge(challengeId: Int, completed: Boolean): DailyChallenge
    suspend fun addToUserList(userId: String, listId: Int, recordId: String): UserListItem
    /**
     * The order recordId, userId, libraryId is also used by getAnnotationsFromBookId,
     * getRecordMediaInfo, getRecordRatings and getLastUsed. getUserItemHistory puts libraryId
     * first instead.
     */
    suspend fun getBookmarks(recordId: String, userId: String, libraryId: String): List<Bookmark>
    suspend fun saveSearch(search: SavedSearch): Boolean
    suspend fun pushLastUsed(lastUsed: LastUsed)
    suspend fun syncLastUsed(userId: String, lastUsed: LastUsed): LastUsed
    /**
     * Unlike the Int paging of getNotifications, getFavorites and the list calls, page and size
     * are nullable here, so null can be passed for either.
     */
    suspend fun getBookItems(page: Int?, size: Int?): List<BookItem>
    suspend fun deleteNotifications(ids: List<String>): Boolean
    suspend fun deactivateDevice(userId: String, device: Device): Device
    suspend fun setPushNotificationsEnabled(enabled: Boolean): Boolean
    suspend fun getStreamingUrl(recordId: String, libraryId: String, userId: String, format: String): String
    suspend fun renewLoan(userId: String? = null, loanId: String, days: Int): LoanRecord?
    suspend fun getClientLibraries(query: String): List<ClientLibrary>
    suspend fun getPatronStatus(patronId: String): PatronStatus
    suspend fun addFavorite(userId: String, recordId: String): Favorite
    suspend fun returnLoan(request: LoanReturnRequest): Boolean
    suspend fun getRssItems(url: String, page: Int, size: Int): List<RssItem>
    suspend fun getBookItem(id: String): BookItem
    suspend fun getRecordsByAuthor(authorId: String, query: String): List<Record2>
    suspend fun getBookIsbn(barcode: String, isbn: String): String
    suspend fun updateReadingPosition(recordId: String, position: String)
    suspend fun isRecordAvailable(recordId: String): Boolean
    /**
     * userId precedes libraryId here, the reverse of getDownloadUrl. Both are Strings, so a
     * positional call will not catch a swap.
     */
    suspend fun getBookItemDetail(id: String, userId: String, libraryId: String, format: String): BookItem
    suspend fun hasFavorite(recordId: String): Boolean
    suspend fun createPurchaseSuggestion(
        userId: String,
        libraryId: String,
        record: SearchResultRecord
    ): PurchaseSuggestion
    suspend fun getBookInfo(recordId: String, userId: String): BookInfo
    suspend fun getLoanStatus(loanId: String): LoanStatus
    suspend fun getPatronStatusByEmail(email: String): PatronStatus
    suspend fun createBookmark(bookmark: Bookmark): Bookmark
    suspend fun getChallengeRanking(page: Int, size: Int): ChallengeRanking
    suspend fun hasAllRecords(recordIds: List<String>): Boolean
    suspend fun getAvailability(
        recordId: String,
        libraryId: String,
        userId: String,
        format: String
    ): AvailabilityRecord
    /**
     * The order is username, password, mode, libraryId, language. loginWithParams starts with
     * libraryId and mode instead, so the two cannot share positional argument lists.
     */
    suspend fun login(
        username: String,
        password: String,
        mode: String,
        libraryId: String,
        language: String
    ): UserInfo
    suspend fun setBiometricsEnabled(enabled: Boolean)
    suspend fun deleteAllFavorites(userId: String): List<Favorite>
    suspend fun deleteAnnotation(annotationId: String)
    suspend fun deleteFavorite(userId: String, recordId: String): List<Favorite>
    suspend fun deletePatronUserPicture(patronId: String)
    suspend fun deletePurchaseSuggestion(id: String, isbn: String): PurchaseSuggestion
    suspend fun deleteUserList(userId: String, listId: Int): UserList
    suspend fun getReview(reviewId: String): Review
    suspend fun getPendingNotifications(): List<Notification>
    suspend fun deleteBookmark(bookmarkId: String)
    /**
     * Four String arguments are followed by the flag, and nothing is returned. Positional swaps
     * among method, code, password and email still compile.
     */
    suspend fun updateTwoStepVerification(
        method: String,
        code: String,
        password: String,
        email: String,
        enabled: Boolean
    )
    suspend fun forwardInvitation(invitationId: Int): Boolean
    suspend fun getUnreadCount(userId: String): Int
    suspend fun getBarcode(patronId: String): String
    suspend fun getActivatedDevices(userId: String): List<Device>
    suspend fun getAnnotationsFromBookId(recordId: String, userId: String, libraryId: String): List<Annotation>
    suspend fun getBadges(userId: String): List<Badge>
    suspend fun getBookClubCarousel(patronId: String): List<BookClubCarouselResponse>
    /**
     * Overloaded by arity: this form adds clubId, while the one-argument form takes only userId.
     */
    suspend fun getBookClubUrl(userId: String, clubId: String): String
    suspend fun getBookClubUrl(userId: String): String
    suspend fun getCareerPlanHistory(): List<CareerPlanEntry>
    suspend fun getCarrousel(libraryId: String, userId: String): List<CatalogItem>
    suspend fun getCertificateSigned(planId: String): String
    suspend fun getCurrentCareerPlan(): CurrentCareerPlan?
    suspend fun getFavorite(userId: String, recordId: String): List<Favorite>
    suspend fun getFavorites(userId: String, page: Int, size: Int): FavoriteList
    suspend fun getJalroDex(userId: String): List<Author>
    suspend fun getInvitations(): List<Invitation>
    suspend fun getIsIsbnAvailable(isbn: String): HashMap<String, Boolean>
    /**
     * libraryId comes first here, then userId, then the list of record ids.
     */
    suspend fun getLastReading(libraryId: String, userId: String, recordIds: List<String>): List<LastUsed>
    suspend fun getList(listId: Int): UserList
    suspend fun getLoanByCheckoutId(checkoutId: String, userId: String): LoanInfo?
    suspend fun getPhysicalInfo(recordId: String): PhysicalInfo
    suspend fun getProgress(page: Int, size: Int): HashMap<String, Float>
    suspend fun getPurchaseSuggestions(userId: String): List<PurchaseSuggestion>
    suspend fun getRSS(url: String, language: String): RssItem
    suspend fun getRanking(userId: String): HashMap<String, RankingEntry>
    suspend fun getRecord(recordId: String): Record2
    suspend fun getRecordHasBeenSuggested(recordId: String): HashMap<String, Int>
    suspend fun getRecordMediaInfo(recordId: String, userId: String, libraryId: String): List<RecordMediaInfo>?
    suspend fun getRecordRatings(recordId: String, userId: String, libraryId: String): RecordRating
    suspend fun getRecordReviews(recordId: String): List<Review>
    suspend fun getSearch(
        query: String,
        page: Int,
        size: Int,
        order: String,
        mediaType: Int,
        available: Boolean?,
        filters: Map<String, String>
    ): SearchResult?
    suspend fun getSearchFilters(query: String, mediaType: Int): List<SearchFilter>
    suspend fun getSearchSuggestions(query: String, libraryId: String): List<SearchSuggest>
    suspend fun getSimilarRecommendations(recordId: String): List<Recommendation>
    suspend fun getSkillDetail(skillId: String): SkillDetail
    suspend fun getUserGroups(patronId: String): UserGroup2
    suspend fun getUserHistoryList(page: Int, size: Int): List<RecordHistory>
    suspend fun getUserInfo(userId: String): UserInfo
    suspend fun getUserItemHistory(libraryId: String, recordId: String, userId: String): RecordItemHistory
    suspend fun getUserLists(userId: String, page: Int, size: Int): List<UserList>
    /**
     * userId precedes libraryId here, the reverse of getCarrousel.
     */
    suspend fun getUserRecommendations(userId: String, libraryId: String): List<Recommendation>
    suspend fun reserveRecord(recordId: String, format: String, userId: String, email: String): LoanResponse
    suspend fun unfollowUserList(userId: String, listId: Int): UserList
    suspend fun syncBookmark(bookmark: Bookmark): Bookmark
    suspend fun getLoanDetail(id: String, barcode: String): RecordBookInfo
    suspend fun getPersonalChallenges(): PersonalChallenges
    suspend fun getFollowedUserLists(userId: String, page: Int, size: Int): List<UserList>
    suspend fun updateNotificationSettings(userId: String, type: String, enabled: Boolean)
    suspend fun getInvitationsByIds(ids: List<String>): List<Invitation>
    /**
     * This has the same parameters and return type as updateBookmark, so only the call name
     * selects the behaviour.
     */
    suspend fun replaceBookmark(userId: String, bookmark: Bookmark): Bookmark
    suspend fun checkoutRecord(recordId: String, userId: String): LoanRecord
    suspend fun logout()
    suspend fun createUserList(userId: String, name: String, description: String, isPublic: Boolean): UserList
    suspend fun markNotificationRead(notificationId: String)
    /**
     * age is the only optional input. Null is allowed for it, but the String fields are non-null.
     */
    suspend fun registerUser(
        cardId: String,
        libraryId: String,
        password: String,
        email: String,
        age: Int?
    ): UserInfo
    suspend fun getImageStreams(recordId: String): List<ImageStream>
    suspend fun notifyValidateCode(code: String)
    suspend fun addRecordsToUserList(userId: String, listId: Int, recordIds: List<String>)
    /**
     * username and password come after params here, the reverse of their place in login. All of
     * them are Strings, so a misordered call still compiles.
     */
    suspend fun loginWithParams(
        libraryId: String,
        mode: String,
        params: Map<String, String>,
        username: String,
        password: String,
        language: String
    ): UserInfo
    suspend fun loginWithToken(token: String): UserInfo
    suspend fun setPinEnabled(enabled: Boolean)
    suspend fun postFollowUserList(userId: String, listId: Int): UserList
    suspend fun getLastUsed(recordId: String, userId: String, libraryId: String): LastUsed
    /**
     * Four Strings in a row, with newPassword and confirmation as separate arguments. Swapping any
     * two still compiles.
     */
    suspend fun updatePassword(userId: String, oldPassword: String, newPassword: String, confirmation: String)
    /**
     * The order is libraryId, sessionId, userId. getAccountByUser drops libraryId and starts with
     * sessionId.
     */
    suspend fun getAccountDetails(libraryId: String, sessionId: String, userId: String): Configuration2
    suspend fun getAdminChallenges(): AdminChallenges
    suspend fun getFooterItems(libraryId: String): List<FooterItem>
    suspend fun getPatronStatusByCard(cardId: String): PatronStatus
    /**
     * createAnnotation and updateAnnotation share one signature, with recordId and userId passed
     * separately from the annotation.
     */
    suspend fun createAnnotation(annotation: Annotation, recordId: String, userId: String): Annotation
    suspend fun getAccountByUser(sessionId: String, userId: String): Configuration2
    suspend fun getLoans(userId: String): List<LoanRecord>
    suspend fun deleteLastUsed(lastUsed: LastUsed)
    suspend fun getAuthorFollows(userId: String): List<Author>
    /**
     * reservationId is an Int, while loan and record ids elsewhere here are Strings.
     */
    suspend fun cancelReservation(reservationId: Int, userId: String): LoanResponse
    suspend fun postReview(recordId: String, userId: String, text: String, spoiler: Boolean): Review
    suspend fun followAuthors(userId: String, authorIds: List<String>): List<Author>
    suspend fun getQuaneRelInfo(recordId: String): QuaneRelInfo
    suspend fun getOnboarding(userId: String): List<OnboardingResponse>
    suspend fun updateAnnotation(annotation: Annotation, recordId: String, userId: String): Annotation
    suspend fun updateReview(reviewId: String, userId: String, text: String): Review
    suspend fun deleteReview(reviewId: String)
    suspend fun getPatronStatusByUser(userId: String): PatronStatus
}
