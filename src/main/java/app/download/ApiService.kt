/*
 * Declares the app's remote operations as one interface of suspend functions, so each call must
 * run inside a coroutine or another suspend function. The parameter and result types are the whole
 * contract here. Some calls return nothing, and some return nullable values that callers must
 * check. Several names are overloaded, and the argument count picks the form. Types that share a
 * simple name are told apart by full qualification or by the StatisticsEvent alias.
 */
package app.download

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
import app.model.CatalogItem
import app.reader.annotation.Annotation
import app.response2.FooterItem
import app.response2.LoanInfo
import app.stats.history.RecordHistory
import app.stats.history.RecordItemHistory
import app.careerplan.CareerPlanEntry
import app.careerplan.CurrentCareerPlan
import config.Configuration2
import model.BookInfo
import favorites.model.Favorite
import favorites.model.FavoriteList
import groups.UserGroups
import interests.BookRecord
import interests.Notification
import interests.PurchaseSuggestion
import interests.Record2
import profile.Subscription
import responses.OnboardingResponse
import model.SearchFilter as StatisticsEvent
import search.SearchFilter
import search.SearchResult
import search.SearchResultRecord
import search.SearchSuggest
import skills.SkillDetail
import statsmodel.PatronStatus
import userlists.UserList
import userlists.UserListItem
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.login.UserInfo

interface ApiService {
    suspend fun registerRemoteDevice(device: RegistrationDevice)
    suspend fun getRecordDownloadUrl(type: String, rkey: String, callback: String, clientKey: String): String
    /**
     * The result is interests.BookDetails, written in full because the imported BookDetails is
     * app.loan.BookDetails, the type isBookmarkable takes. getBookDetails and returnLoan return
     * the same interests type. rhId may be null, but there is no default, so callers pass it
     * explicitly.
     */
    suspend fun getRecordDetail(recordId: String, rhId: String?, from: String): interests.BookDetails
    suspend fun getUserSubscription(userId: String): Subscription
    suspend fun refreshAccessToken()
    /**
     * date is nullable with no default, so a caller without a date passes null. The result is the
     * same RecordRating type that getRecordRatings returns.
     */
    suspend fun getLoanAvailability(mediaId: String, userId: String, items: Int, date: String?): RecordRating
    suspend fun getReadingHistory(pageNumber: Int, pageSize: Int): List<Notification>
    suspend fun getLoans(goal: Int, show: Boolean): LoanList
    /**
     * Returns one search.SearchFilter, the same type that getSearchFilters returns as a list.
     */
    suspend fun searchRecords(format: String, apiKey: String, className: Map<String, String>): SearchFilter
    /**
     * language takes the element type that getUserPreferences returns, so that list can be passed
     * here without conversion.
     */
    suspend fun addToWishlist(idDatabase: String, language: List<OnboardingResponse>)
    suspend fun getBookCoverUrl(sectionId: String, secondSectionId: String): String
    suspend fun getScoreDetails(id: String, rank: String): List<Download>
    suspend fun updateUserProfile(userId: String, device: Device): Device
    /**
     * interests.BookRecord is the same type as the imported BookRecord used by cancelHold and
     * getRecordFromCatalog. Both offset and limit are nullable and have no defaults.
     */
    suspend fun getCategoryBooks(offset: Int?, limit: Int?): List<interests.BookRecord>
    suspend fun getBookmarks(type: String, resourceId: String?, dss: String?): List<Bookmark>
    suspend fun deleteBookmark(type: String, bookmark: Bookmark): Bookmark
    /**
     * StatisticsEvent is an import alias for model.SearchFilter, a different type from the
     * search.SearchFilter used by searchRecords and getSearchFilters. The alias lets both types be
     * used in this one file. ReaderStorage refers to this same model type as SearchFilter.
     */
    suspend fun validateSearchFilter(adapter: StatisticsEvent): Boolean
    suspend fun saveLastReading(record: LastUsed)
    suspend fun postLastListening(userId: String, mediaId: String, lastUsed: LastUsed, addition: Int): LastUsed
    suspend fun syncLastReading(type: String, record: LastUsed): LastUsed
    /**
     * A lookup for a key that is absent from the returned HashMap gives null, so callers need a
     * null check or getOrElse.
     */
    suspend fun getRatingsByIds(resourceIds: List<String>, since: Long): HashMap<String, Long>
    suspend fun addToUserList(userId: String, listId: Int, recordId: String): UserListItem
    suspend fun getUserListItems(userId: String, listId: Int, title: String, description: String, cover: Int, isPrivate: Boolean): UserList
    suspend fun getRecommendations(goal: Int, refresh: Boolean): DailyChallenge
    suspend fun hasFavorites(resourceIds: List<String>): Boolean
    suspend fun deactivateDevice(xAuthToken: String, customRequest: Device): Device
    suspend fun checkOfflineAllowed(isDaily: Boolean): Boolean
    suspend fun getDownloadLink(mediaId: String, type: String?, preview: String?, part: String?): String
    /**
     * pin defaults to null, and because the default is declared on the interface, calls through
     * ApiService may leave it out. Overriding implementations inherit that default and cannot
     * declare their own. recordId is an Int here.
     */
    suspend fun renewLoan(recordId: Int, userId: String?, pin: String? = null): LoanRecord
    suspend fun getClientLibrariesRemote(userId: String): List<ClientLibrary>
    suspend fun getPatronStatus(userId: String): PatronStatus
    suspend fun getFavoriteStatus(xAuthToken: String, milibraryId: String): Favorite
    suspend fun isBookmarkable(body: BookDetails): Boolean
    suspend fun getBookPreviews(xAuthToken: String, hitsPerPage: Int, page: Int): List<RssItem>
    suspend fun cancelHold(recordId: String): BookRecord
    suspend fun getLearningExperiencesAssociated(userId: String, authorId: String): List<Record2>
    suspend fun getCustomURL(authToken: String, libraryId: String): String
    suspend fun markRecordRead(authToken: String, libraryId: String)
    /**
     * This one-argument form returns a Boolean, while the two-argument getLoanById(libId, loanId)
     * returns a LoanRecord. The argument count alone decides which result type a caller gets.
     */
    suspend fun getLoanById(loanId: String): Boolean
    suspend fun getRecordFromCatalog(recordId: String, libraryId: String?, catalogId: String?, from: String): BookRecord
    suspend fun isRecordAvailable(externalToken: String): Boolean
    suspend fun createPurchaseSuggestion(libraryId: String, userId: String, searchRecord: SearchResultRecord): PurchaseSuggestion
    suspend fun getReaderInfo(startDate: String, endDate: String): BookInfo
    suspend fun getPurchaseSuggestion(mediaId: String): RecordBook
    suspend fun getCatalogStatus(cloudReference: String): PatronStatus
    /**
     * The result is nullable, unlike deleteBookmark, which always returns a Bookmark.
     */
    suspend fun deleteAnnotation2(bookMark: Bookmark): Bookmark?
    suspend fun getBookshelves(page: Int, size: Int): Bookshelf
    suspend fun hasAllRecords(kidCardNumberAndPin: List<String>): Boolean
    suspend fun getMediaDetails(key: String, userId: String, volume: String?, year: String?): AvailabilityRecord
    suspend fun registerUser(clientId: String, email: String, pin: String, externalReference: String, urlParam: String): UserInfo
    suspend fun updateNotifications(sendEmail: Boolean)
    suspend fun deleteAllFavorites(userId: String): List<Favorite>
    suspend fun deleteAnnotation(annotationId: String)
    suspend fun deleteFavorite(userId: String, idFavorite: String): List<Favorite>
    suspend fun deletePatronUserPicture(userId: String)
    /**
     * The type is written as java.io.File because java.io is not imported. deletePatronUserPicture
     * takes only the user id.
     */
    suspend fun putPatronUserPicture(userId: String, picture: java.io.File)
    suspend fun deletePurchaseSuggestion(userId: String, idSuggestion: String): PurchaseSuggestion
    suspend fun deleteUserList(userId: String, idList: Int): UserList
    suspend fun deleteLoanRecord(reviewId: String): Review
    suspend fun getPurchasedRecords(): List<Notification>
    /**
     * Returns Unit, so no loan data comes back from this call. getLoanByCheckoutId and getLoanById
     * return data.
     */
    suspend fun getLoan(idLoan: String)
    suspend fun updateLoanRecord(userId: String, locale: String, password: String, email: String, center: Boolean)
    suspend fun forwardInvitation(invitationId: Int): Boolean
    suspend fun deleteBookById(bookId: String): Int
    suspend fun getBarcode(contentId: String): String
    suspend fun getActivatedDevices(userId: String): List<Device>
    suspend fun getAnnotationsFromBookId(userId: String, libraryId: String, libraryUserId: String): List<Annotation>
    suspend fun getBadges(userId: String): List<Badge>
    suspend fun getBookClubCarousel(userId: String): List<BookClubCarouselResponse>
    /**
     * This form takes a nullable section, and the one-argument getBookClubUrl(patronId) has none.
     * Passing null here still selects this form, because two arguments are given.
     */
    suspend fun getBookClubUrl(patronId: String, section: String?): String
    suspend fun getCareerPlanHistory(): List<CareerPlanEntry>
    suspend fun getCarrousel(type: String, language: String): List<CatalogItem>
    suspend fun getCertificateSigned(userId: String): String
    /**
     * The result is nullable, while getCareerPlanHistory always returns a non-null list.
     */
    suspend fun getCurrentCareerPlan(): CurrentCareerPlan?
    suspend fun getFavorite(userId: String, listId: String): List<Favorite>
    suspend fun getFavorites(userId: String, page: Int, pageSize: Int): FavoriteList
    suspend fun getJalroDex(userId: String): List<Author>
    suspend fun getInvitations(): List<Invitation>
    /**
     * get() on the returned map yields Boolean?, so a key missing from the map reads as null, not
     * as false.
     */
    suspend fun getIsIsbnAvailable(isbn: String): HashMap<String, Boolean>
    suspend fun getLastReading(userId: String, profileId: String, ids: List<String>): List<LastUsed>
    suspend fun getList(page: Int): UserList
    suspend fun getLoanByCheckoutId(checkoutId: String, libraryId: String): LoanInfo
    suspend fun getPhysicalInfo(recordId: String): PhysicalInfo
    suspend fun getProgress(page: Int, size: Int): HashMap<String, Float>
    suspend fun getPurchaseSuggestions(recordId: String): List<PurchaseSuggestion>
    suspend fun getRSS(contentId: String, rhid: String): RssItem
    /**
     * The map's values are themselves nullable, so get(key) returning null cannot tell a missing
     * key from a key stored as null. For example, with a map holding "a" to null, get("a") and
     * get("b") both return null, but only containsKey("a") is true.
     */
    suspend fun getRanking(period: String?): HashMap<String, RankingEntry?>
    suspend fun getRecord(key: String): Record2
    suspend fun getRecordHasBeenSuggested(recordId: String): HashMap<String, Int>
    suspend fun getRecordMediaInfo(recordId: String, checkoutId: String?, language: String?): List<RecordMediaInfo>
    suspend fun getRecordRatings(mediaId: String, contentId: String?, userId: String): RecordRating
    suspend fun getRecordReviews(mediaId: String): List<Review>
    /**
     * songMode and filters are nullable with no defaults, so every call supplies all seven
     * arguments and uses null where a value is not wanted.
     */
    suspend fun getSearch(query: String, startIndex: Int, numberOfResults: Int, sort: String, facet: Int, songMode: Boolean?, filters: Map<String, String>?): SearchResult
    suspend fun getSearchFilters(query: String, count: Int): List<SearchFilter>
    suspend fun getSearchSuggestions(query: String, locale: String?): List<SearchSuggest>
    suspend fun getSimilarRecommendations(mediaId: String): List<Recommendation>
    suspend fun getSkillDetail(skillId: String): SkillDetail
    suspend fun getUserGroups(userId: String): UserGroups
    /**
     * patrons.PatronsResponseTutors is qualified because patrons is not imported. putTutors takes
     * a list of the same type, so a list from here can be passed to it.
     */
    suspend fun getTutors(userId: String): List<patrons.PatronsResponseTutors>
    suspend fun putTutors(userId: String, tutors: List<patrons.PatronsResponseTutors>)
    suspend fun getUserHistoryList(offset: Int, limit: Int): List<RecordHistory>
    suspend fun getUserInfo(userId: String): UserInfo
    suspend fun getUserItemHistory(recordId: String, loanId: String, simultaneousLoanId: String?): RecordItemHistory
    suspend fun getUserLists(userId: String, offset: Int, limit: Int): List<UserList>
    suspend fun getUserRecommendations(userId: String, mediaId: String): List<Recommendation>
    suspend fun getBookDetails(recordId: String, rssRhId: String, source: String?, from: String): interests.BookDetails
    suspend fun getUserList(userId: String, listId: Int): UserList
    suspend fun getLoanById(libId: String, loanId: String): LoanRecord
    suspend fun getRecordBookInfo(loanId: String, date: String?): RecordBookInfo
    suspend fun getSessionInfo(): PersonalChallenges
    suspend fun getUserListsPage(userId: String, page: Int, size: Int): List<UserList>
    suspend fun updateFavorite(authorId: String, userId: String, favorite: Boolean)
    suspend fun getUserListFiltered(userId: String, name: String, description: String, private: Boolean): UserList
    suspend fun requestPasswordReset(locale: String)
    suspend fun getNotification(mediaId: String): List<ImageStream>
    suspend fun sendInvitations(recipientIds: List<String>): List<Invitation>
    suspend fun updateUserInfo(userId: String, password: String, libraryHost: String?, baseUrl: String?, userType: Int?): UserInfo
    /**
     * The result is nullable, whereas sendBookmark returns a non-null Bookmark.
     */
    suspend fun pushAnnotation(entry: Bookmark): Bookmark?
    suspend fun sendBookmark(codeUrl: String, bookmark: Bookmark): Bookmark
    suspend fun logout()
    suspend fun notifyValidateCode(promotional: String)
    suspend fun updateFavoriteIds(expand: String, offset: Int, ids: List<String>)
    /**
     * client and access are nullable with no defaults. The result is the same UserInfo type that
     * registerUser and getUserInfo return.
     */
    suspend fun login(promotional: String, expand: String, headers: Map<String, String>, libraryId: String, client: String?, access: String?): UserInfo
    suspend fun deleteAccount(userId: String): UserInfo
    suspend fun setGlobalSync(enabled: Boolean)
    suspend fun postFollowUserList(offset: String, limit: Int): UserList
    suspend fun getLastReadingById(systemId: String, userId: String, recordId: String): LastUsed
    suspend fun removeRecordFromList(host: String, userId: String, libraryId: String, newPassword: String)
    suspend fun getAccountDetails(expand: String, userId: String?, baseUrl: String): Configuration2
    suspend fun getPendingNotifications(): AdminChallenges2
    suspend fun getNotesByBookId(token: String): List<FooterItem>
    suspend fun getLoanByBookId(expand: String): PatronStatus
    /**
     * Like saveNoteVersion, this returns Annotation?, so callers must handle null.
     */
    suspend fun saveNoteRemote(annotation: Annotation, userId: String, libraryVersion: String): Annotation?
    suspend fun getAccountByUser(userId: String, libraryId: String): Configuration2
    suspend fun getReadingProgressList(userId: String): List<LoanRecord>
    suspend fun pushLastReading(lastUsed: LastUsed)
    suspend fun unFollowAllAuthors(userId: String): List<Author>
    /**
     * checkoutId is an Int here, while getLoanByCheckoutId and clearNotes take a String, so a
     * caller holding one form must convert it.
     */
    suspend fun returnLoan(checkoutId: Int, libraryId: String): interests.BookDetails
    suspend fun getRecordRatingSummary(mediaId: String, contentId: String, userId: String, rating: Boolean): Review
    suspend fun unFollowAuthor(username: String, ids: List<String>): List<Author>
    suspend fun clearNotes(checkoutId: String): QuaneRelInfo?
    suspend fun getUserPreferences(usernamePublic: String): List<OnboardingResponse>
    suspend fun saveNoteVersion(annotation: Annotation, clientId: String, authToken: String): Annotation?
    suspend fun getRecordReviewById(mediaId: String, userId: String, reviewContent: String): Review
    /**
     * This one-argument form returns Unit. A caller that needs the List<Bookmark> must use the
     * three-argument getBookmarks.
     */
    suspend fun getBookmarks(authToken: String)
    suspend fun getPatronStatusRemote(userId: String): PatronStatus
    suspend fun getBookClubUrl(patronId: String): String
}
