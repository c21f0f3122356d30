package app.datasource

import account.Session
import app.catalog.Recommendation
import app.download.ApiService
import app.stats.history.RecordHistory
import app.stats.history.RecordItemHistory
import groups.UserGroup2
import interests.BookDetails
import mappers.toAvailabilityDto
import mappers.toFilterItem
import mappers.toListDto
import mappers.toPlansDto
import mappers.toPriceDto
import mappers.toRecordGroupDto
import mappers.toRecordPlaceholder
import mappers.toReviewList
import mappers.toSectionDto
import network.ServiceFactory
import velvitro.reader.domain.login.UserInfo
import search.SearchFilter
import search.SearchSuggest
import skills.SkillDetail
import userinfo.UserInfoMapper
import userlists.UserList

// Remote data source: each call asks the service factory for a service
// and maps the response to a domain type.
class RetrofitDataSource(
    private val serviceFactory: ServiceFactory,
    private val session: Session,
) : ApiService {
    override suspend fun getSearchFilters(query: String, count: Int): List<SearchFilter> {
        // The service is created from session.url2 on every call, so a change to that URL takes
        // effect on the next request without rebuilding this class.
        val service = serviceFactory.createSearchService(session.url2)
        return service.getSearchFilters(query, count).map { it.toSectionDto() }
    }

    override suspend fun getSearchSuggestions(query: String, locale: String): List<SearchSuggest> {
        val service = serviceFactory.createSearchService(session.url2)
        return service.getSearchSuggestions(query, locale).map { it.toPriceDto() }
    }

    override suspend fun getSimilarRecommendations(recordId: String): List<Recommendation> {
        val service = serviceFactory.createRecordService(session.url2)
        return service.getSimilarRecommendations(recordId).map { it.toRecordPlaceholder() }
    }

    override suspend fun getSkillDetail(skillId: String): SkillDetail {
        val service = serviceFactory.createCareerPlanService(session.url2)
        return service.getSkillDetail(skillId).toReviewList()
    }

    override suspend fun getUserGroups(userId: String): UserGroup2 {
        val service = serviceFactory.createUserGroupsService(session.url2)
        return service.getUserGroups(userId).toRecordGroupDto()
    }

    override suspend fun getUserHistoryList(offset: Int, limit: Int): List<RecordHistory> {
        val service = serviceFactory.createHistoryService(session.url2)
        // The mapper is applied to the whole response rather than to each element. Offset and
        // limit are passed through unchanged, so paging is done by the service.
        return service.getUserHistoryList(offset = offset, limit = limit).toPlansDto()
    }

    override suspend fun getUserInfo(userId: String): UserInfo {
        val service = serviceFactory.createPatronsService(session.url2)
        return UserInfoMapper.toUserInfo(service.getUserInfo(userId))
    }

    override suspend fun getUserItemHistory(
        recordId: String,
        loanId: String,
        simultaneousLoanId: String?,
    ): RecordItemHistory {
        val service = serviceFactory.createHistoryService(session.url2)
        // A null or empty simultaneousLoanId is sent as null, so both cases produce the same
        // request and the service never receives an empty string.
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
     * Offset and limit go to the service unchanged, and each returned item is mapped on its own.
     */
    override suspend fun getUserLists(userId: String, offset: Int, limit: Int): List<UserList> {
        val service = serviceFactory.createUserListsService(session.url2)
        return service
            .getUserLists(userId = userId, offset = offset, limit = limit)
            .map { it.toListDto() }
    }

    override suspend fun getUserRecommendations(userId: String, recordId: String): List<Recommendation> {
        val service = serviceFactory.createRecordService(session.url2)
        return service.getUserRecommendations(userId, recordId).map { it.toRecordPlaceholder() }
    }

    override suspend fun getBookDetails(
        memberId: String,
        libraryId: String,
        rssUserId: String,
        userId: String,
    ): BookDetails {
        // The token is read from the session on every call. If the session has none, a null access
        // token is passed on.
        val token = session.getOAuthToken()
        val service = serviceFactory.createLibraryService(session.url2)
        // The arguments are positional, so the session's userId must stay before the userId
        // parameter.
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

    override suspend fun getUserList(userId: String, listId: Int): UserList {
        val service = serviceFactory.createFollowService(session.url2)
        return service.postUnFollowUserList(userId, listId).userList.toListDto()
    }
}
