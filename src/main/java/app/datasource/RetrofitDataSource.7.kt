package app.datasource

import app.catalog.PhysicalInfo
import app.catalog.RecordRating
import app.catalog.RssItem
import app.catalog.Review
import app.download.ApiService
import app.loan.RecordMediaInfo
import app.response2.LoanInfo
import app.util.AppPreferences
import gamification.mapper.toRankingGroup
import interests.PurchaseSuggestion
import interests.Record2
import mappers.toCategoryDto
import mappers.toListDto
import mappers.toLoanDetails
import mappers.toLoanRecord
import mappers.toMediaDomain
import mappers.toRecordDomainFromDto
import mappers.toRecordListDomain
import mappers.toSearchResultDomain
import mappers.toSeriesEntry
import remote.ApiServiceFactory
import search.SearchResult
import userlists.UserList

// Remote data source that loads lists, records, ratings, reviews, rankings,
// purchase suggestions and search results through the Retrofit services.
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    /**
     * Each call resolves its service from session.url2 when it runs, so a changed URL affects only
     * later requests.
     */
    override suspend fun getList(page: Int): UserList =
        toListDto(serviceFactory.userListsService(session.url2).getList(page))

    override suspend fun getLoanByCheckoutId(checkoutId: String, libraryId: String): LoanInfo =
        serviceFactory.loanService(session.url2).getLoanByCheckoutId(checkoutId, libraryId)

    override suspend fun getPhysicalInfo(recordId: String): PhysicalInfo =
        toRecordListDomain(serviceFactory.recordService(session.url2).getPhysicalInfo(recordId))

    /**
     * associate keeps the last progress value when the page repeats an id. The result is copied
     * into a HashMap to match the declared return type.
     */
    override suspend fun getProgress(page: Int, size: Int): HashMap<String, Float> =
        HashMap(serviceFactory.historyService(session.url2).getProgress(page, size).associate {
            it.id to it.progress
        })

    override suspend fun getPurchaseSuggestions(recordId: String): List<PurchaseSuggestion> =
        serviceFactory.suggestionsService(session.url2).getPurchaseSuggestions(recordId).map { toSearchResultDomain(it) }

    override suspend fun getRSS(feedId: String, language: String): RssItem? =
        toSeriesEntry(serviceFactory.recordService(session.url2).getRSS(feedId, language))

    override suspend fun getRanking(period: String?): HashMap<String, gamification.api.response.RankingEntry?> {
        val rankingApiResponse = serviceFactory.retrofitService(session.url2).getRanking(period)
        // All four keys are always present. A key maps to null when that group is missing from the
        // response. Every group resolves users through the same usersMap.
        return hashMapOf(
            "platformAllTime" to rankingApiResponse.platformAlltime?.toRankingGroup(rankingApiResponse.usersMap),
            "platformMonth" to rankingApiResponse.platformMonth?.toRankingGroup(rankingApiResponse.usersMap),
            "centerAllTime" to rankingApiResponse.centerAlltime?.toRankingGroup(rankingApiResponse.usersMap),
            "centerMonth" to rankingApiResponse.centerMonth?.toRankingGroup(rankingApiResponse.usersMap),
        )
    }

    override suspend fun getRecord(recordId: String): Record2? =
        toRecordDomainFromDto(
            serviceFactory.recordService(session.url2).getRecord(recordId)
        )

    override suspend fun getRecordHasBeenSuggested(recordId: String): HashMap<String, Int> =
        serviceFactory.suggestionsService(session.url2).getRecordHasBeenSuggested(recordId)

    /**
     * Null entries are dropped before mapping, so the list may be shorter than the response. Each
     * item is mapped with the requested recordId and language.
     */
    override suspend fun getRecordMediaInfo(
        recordId: String,
        checkoutId: String?,
        language: String?
    ): List<RecordMediaInfo> =
        serviceFactory.retrofitService(session.url2).getRecordMediaInfo(recordId, checkoutId, language)
            .filterNotNull()
            .map { toLoanRecord(it, recordId, language) }

    override suspend fun getRecordRatings(
        recordId: String,
        iso: String,
        lang: String
    ): RecordRating? =
        toMediaDomain(
            serviceFactory.recordService(session.url2).getRecordRatings(recordId, iso, lang)
        )

    /**
     * The result is a new mutable list, so callers may edit it. Its elements can be null.
     */
    override suspend fun getRecordReviews(recordId: String): MutableList<Review?> {
        return serviceFactory.recordService(session.url2)
            .getRecordReviews(recordId).map { toLoanDetails(it) }.toMutableList()
    }

    /**
     * Arguments are passed through unchanged and in this order.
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

}
