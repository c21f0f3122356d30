package app.datasource

import app.account.Invitation
import app.bookclub.model.BookClubCarouselResponse
import app.download.ApiService
import app.loan.LastUsed
import app.mapper.RecordMapper
import app.model.CatalogItem
import app.util.AppPreferences
import author.Author
import badge.Badge
import careerplan.CareerPlanEntry
import careerplan.CurrentCareerPlan
import favorite.Favorite
import favorite.FavoriteList
import gamification.mapper.toReadingEntry
import invitation.InvitationMapper
import mappers.toAuthorDomain
import mappers.toCareerPlanHistory
import mappers.toCategoryGroupList
import mappers.toCurrentCareerPlan
import mappers.toLastUsed
import mappers.toOptionDto
import network.ApiServiceFactory
import velvitro.reader.utils.network.exceptions.ResponseException
import com.google.gson.Gson

/*
 * Remote data source. Fetches badges, book clubs, career plans, catalog,
 * favorites, follows, invitations and reading data from the services, then
 * maps the results to domain models.
 */
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences,
) : ApiService {

    /**
     * The service is built on each call from session.getUrl2(), so a changed URL applies from the
     * next request.
     */
    override suspend fun getBadges(userId: String): List<Badge> {
        return serviceFactory
            .getRetrofitService(session.getUrl2())
            .getBadges(userId)
            .map { it.toReadingEntry() }
    }

    override suspend fun getBookClubCarousel(userId: String): List<BookClubCarouselResponse> {
        val service = serviceFactory.getBookClubService(session.getUrl2())
        return service.getBookClubCarousel(userId)
    }

    override suspend fun getBookClubUrl(bookClubId: String, userId: String): String {
        val service = serviceFactory.getBookClubService(session.getUrl2())
        // A missing body gives an empty string, not an error, so callers must handle "" as no URL.
        return service.getBookClubUrl(bookClubId, userId).body()?.string().orEmpty()
    }

    override suspend fun getCareerPlanHistory(): List<CareerPlanEntry> {
        val service = serviceFactory.getCareerPlanService(session.getUrl2())
        return service.getCareerPlanHistory().toCareerPlanHistory()
    }

    override suspend fun getCarrousel(type: String, language: String): List<CatalogItem> {
        val data = serviceFactory
            .getRetrofitService(session.getUrl2())
            .getCarrousel(type,language
        )

        // Keep the raw catalog response as JSON in the preferences
        val json = Gson().toJson(data)
        // The raw response is stored before mapping, under one key for every type and language, so
        // the last call's value is what the preferences hold.
        session.setStringByName("CatalogResponse", json)

        return data.map { RecordMapper.toDomain(it) }
    }

    override suspend fun getCertificateSigned(userId: String): String {
        val service = serviceFactory.getHistoryService(session.getUrl2())
        val response = service.getCertificateSigned(userId)
        // A missing body is an error here and throws ResponseException with the raw response,
        // unlike getBookClubUrl, which returns an empty string.
        return response.body()?.string() ?: throw ResponseException(response.raw())
    }

    override suspend fun getCurrentCareerPlan(): CurrentCareerPlan? {
        return try {
            val service = serviceFactory.getCareerPlanService(session.getUrl2())
            service.getCurrentCareerPlan().toCurrentCareerPlan()
        } catch (e: Exception) {
            // A 404 means there is no current career plan
            if (e is ResponseException && e.code == 404) {
                null
            } else {
                // Every other status and every other exception, including cancellation,
                // propagates. The try also covers building the service.
                throw e
            }
        }
    }

    override suspend fun getFavorite(userId: String, listId: String): List<Favorite> {
        return serviceFactory.getFavoriteService(session.getUrl2())
            .getFavorite(userId, listId).map { it.toOptionDto()}
    }

    override suspend fun getFavorites(
        userId: String,
        page: Int,
        pageSize: Int,
    ): FavoriteList {
        return serviceFactory.getFavoriteService(session.getUrl2())
            .getFavorites(userId, page, pageSize).toCategoryGroupList()
    }

    override suspend fun getJalroDex(userId: String): List<Author> {
        return serviceFactory.getFollowService(session.getUrl2())
            .getJalroDex(userId).map { it.toAuthorDomain() }
    }

    override suspend fun getInvitations(): List<Invitation> {
        return serviceFactory
            .getRetrofitService(session.getUrl2())
            .getInvitations()
            .map {
                InvitationMapper.toDomain(it)
            }
    }

    override suspend fun getIsIsbnAvailable(isbn: String): HashMap<String, Boolean> {
        return serviceFactory
            .getIsbnService(session.getUrl2())
            .getIsIsbnAvailable(isbn)
    }

    override suspend fun getLastReading(userId: String, profileId: String, ids: List<String>): List<LastUsed> {
        return serviceFactory
            .getLastReadingService()
            .getLastReading(userId, profileId, ids).filterNotNull().map { it.toLastUsed() }
    }


}
