package app.datasource

import app.download.ApiService
import app.catalog.RssItem
import app.device.Device
import app.loan.BookDetails
import app.loan.LoanRecord
import app.util.AppPreferences
import statistics.BookFormat
import statistics.PatronStatus
import statisticsmapper.toBookWithType
import interests.BookRecord
import interests.Record2
import clientlibrary.ClientLibraryMapper
import mappers.toCopyDto
import mappers.toOptionDto
import mappers.toQueueDto
import mappers.toQueueDto2
import mappers.toRecordDomainFromDto
import mappers.toRecordEntity
import mappers.toRecordModel
import mappers.toSeriesEntry
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.utils.network.exceptions.ResponseException
import network.ApiServiceFactory
import favorites.Favorite

/**
 * Every call asks the factory for a service using session.getUrl2() at call time, so a changed URL
 * applies from the next request.
 */
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    override suspend fun updateActivatedDevice(xAuthToken: String, customRequest: Device): Device =
        serviceFactory.activationService(session.getUrl2())
            .activateDevice(xAuthToken, customRequest.toQueueDto2())
            .toQueueDto()

    override suspend fun deletePersonalChallenge(isDaily: Boolean): Boolean {
        val response = if (isDaily) {
            serviceFactory.challengesService(session.getUrl2()).deleteDailyChallenge()
        } else {
            serviceFactory.challengesService(session.getUrl2()).deleteMonthlyChallenge()
        }
        // Success only ever yields true; any unsuccessful response throws ResponseException, with
        // the error body text (empty when absent) as both of its arguments.
        return if (response.isSuccessful) true else throw ResponseException(
            response.errorBody()?.toString().orEmpty(),
            response.errorBody()?.toString().orEmpty()
        )
    }

    override suspend fun getPreviewUrl(
        isoLanguage: String,
        recordId: String,
        userId: String,
        format: String
    ): String = serviceFactory.recordService(session.getUrl2())
        .getPreview(isoLanguage, recordId, userId, format)
        .previewUrl

    override suspend fun renewLoan(
        idUser: String?,
        idCheckout: String,
        days: Int
    ): LoanRecord = if (idUser.isNullOrEmpty()) {
        serviceFactory.retrofitService(session.getUrl2())
            .postCheckOutRenew(idCheckout, days)
            .toRecordEntity()
    } else {
        serviceFactory.retrofitService(session.getUrl2())
            .postCheckOutRenew(idUser, idCheckout, days)
            .toRecordEntity()
    }

    override suspend fun getClientLibraries(userId: String): List<ClientLibrary> =
        serviceFactory.retrofitService()
            .getClientLibrariesFilter(userId)
            .map(ClientLibraryMapper::toClientLibrary)

    override suspend fun getAudioStatistics(userId: String): PatronStatus =
        serviceFactory.statisticsService(session.getUrl2())
            .getStatisticsAudio(userId)
            .toBookWithType(BookFormat.AUDIO)

    override suspend fun setFavorite(
        xAuthToken: String,
        milibraryId: String
    ): Favorite = serviceFactory.favoriteService(session.getUrl2())
        .setFavorite(
            header = xAuthToken,
            id = HashMap<String, String>().apply { put("resourceId", milibraryId) })
        .toOptionDto()

    override suspend fun isBookmarkable(body: BookDetails): Boolean {
        return serviceFactory.retrofitService(session.getUrl2()).postExternalLink(body.toCopyDto())
    }

    override suspend fun getRssItem(
        xAuthToken: String,
        hitsPerPage: Int,
        page: Int
    ): List<RssItem> = serviceFactory.retrofitService(session.getUrl2())
        .getRssItems(xAuthToken, hitsPerPage, page)
        .items
        .filter { item -> item.rhId.isNotEmpty() }
        .map { it.toSeriesEntry() }

    override suspend fun cancelHolds(recordId: String): BookRecord =
        serviceFactory.holdService(session.getUrl2())
            .cancelHold(recordId)
            .toRecordModel()


    override suspend fun getLearningExperiencesAssociated(userId: String, authorId: String): List<Record2> =
        serviceFactory.retrofitService(session.getUrl2())
            .getLearningExperiencesAssociated(
                hitsPerPage = 10,
                page = 0,
                addAttributesToRetrieve = true,
                query = "learningExperienceAssociatedNinfs_ss:$authorId AND learningExperienceAssociatedUserIds_ss:$userId"
            )
            .map { it.toRecordDomainFromDto() }

    override suspend fun getCustomURL(authToken: String, libraryId: String): String =
        serviceFactory.retrofitService(session.getUrl2())
            .getCustomURL(authToken, libraryId, "no", "yes")["redirect"]
            .asString

    override suspend fun markRecordRead(authToken: String, libraryId: String) {
        serviceFactory.retrofitService(session.getUrl2())
            .markRecordRead(authToken, libraryId)
    }
}
