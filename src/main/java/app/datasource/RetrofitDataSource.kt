package app.datasource

import app.device.Device
import app.device.RegistrationDevice
import app.catalog.RecordRating
import app.download.ApiService
import app.util.AppPreferences
import interests.BookDetails
import interests.Notification
import mappers.toActivationDeviceDto
import mappers.toCheckoutDomain
import mappers.toDevice
import mappers.toMediaDomain
import mappers.toNotificationItem
import mappers.toOnboardingRequest
import mappers.toRegistrationDeviceDto
import mappers.toSectionDto
import gamification.mapper.toHighlights
import bookclub.mapper.toSubscription
import challenges.mapper.toLoanList
import challenges.LoanList
import services.ApiServiceFactory
import velvitro.reader.utils.network.exceptions.ResponseException
import bookclub.Subscription
import search.SearchFilter
import gamification.Download
import onboarding.OnboardingResponse

// Carries out the remote calls of the data layer: device registration, checkout, ratings,
// notifications, challenges, search filters, onboarding, book club and device activation.
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    override suspend fun registerDevice(device: RegistrationDevice) {
        serviceFactory.getDeviceRegistrationService().postRegistrationDevice(device.toRegistrationDeviceDto())
    }

    override suspend fun getExternalLoginUrl(
        userId: String,
        format: String,
        className: String,
        credentials: String
    ): String {
        val response = serviceFactory.getRetrofitService(format)
            .getExternalLoginUrl(userId, className, credentials)
        // A missing response body raises ResponseException carrying the raw response, so callers
        // never receive a null URL.
        return response.body()?.string() ?: throw ResponseException(response.raw())
    }

    override suspend fun checkoutLoan(
        recordId: String,
        sectionId: String,
        apiKey: String
    ): BookDetails {
        // The user id and OAuth token come from the session, not from the arguments; when no OAuth
        // token is stored, null is sent in its place.
        return serviceFactory.getLibraryService(session.url2)
            .requestCheckout(recordId, sectionId, session.userId, apiKey, session.oAuthToken?.token)
            .toCheckoutDomain()
    }

    override suspend fun getBookClubConfiguration(userId: String): Subscription {
        return serviceFactory.getBookClubService(session.url2)
            .getConfigurationBookClub(userId)
            .toSubscription()
    }

    override suspend fun updateToken() {
        // Uses the client-credentials grant with the stored secondary key, then stores the new
        // access token and its expiry time.
        serviceFactory.getRetrofitService(session.url2)
            .refreshToken(session.secondaryKey, "client_credentials")
            .also {
                session.setRsOtkToken(it.accessToken)
                // expiresIn is treated as seconds and converted to milliseconds so it can be added
                // to the current epoch time; for example, 3600 becomes now plus 3,600,000 ms.
                session.setRsOtkTokenExpiredDate(System.currentTimeMillis() + it.expiresIn * 1000)
            }
    }

    override suspend fun postRecordRate(
        availabilityResourceId: String,
        databaseResourceId: String,
        reservationSdo: Int,
        attributes: String
    ): RecordRating {
        return serviceFactory.getRecordService(session.url2)
            .postRate(
                availabilityResourceId,
                databaseResourceId,
                reservationSdo,
                attributes
            ).toMediaDomain()
    }

    override suspend fun getNotifications(
        pageNumber: Int,
        pageSize: Int
    ): List<Notification> {
        // Only the session user id is sent, so this returns the whole list that the service gives
        // for that user.
        return serviceFactory.getNotificationsService(session.url2)
            .getNotificationList(session.userId)
            .map { it.toNotificationItem() }
    }

    override suspend fun addMonthChallenge(goal: Int, show: Boolean): LoanList {
        val data = mapOf("goal" to goal)
        // An existing goal is replaced, otherwise a new one is posted
        return if (show) {
            serviceFactory.getChallengesService(session.url2).putMonthChallenges(data)
        } else {
            serviceFactory.getChallengesService(session.url2).postMonthChallenges(data)
        }.toLoanList()
    }

    override suspend fun getAllFilterValues(
        format: String,
        apiKey: String,
        className: Map<String, String>
    ): SearchFilter {
        return serviceFactory.getSearchService(session.url2)
            .getAllFilters(format, apiKey, className)
            .toSectionDto()
    }

    override suspend fun addToWishlist(
        idDatabase: String,
        language: List<OnboardingResponse>
    ) {
        // Each response is mapped to a request in the same order before one post for the given
        // database id.
        serviceFactory.getOnboardingService(session.url2).postResponse(idDatabase, language.map { it.toOnboardingRequest() })
    }

    override suspend fun getSectionBookClubUrl(
        sectionId: String,
        secondSectionId: String
    ): String {
        // Unlike getExternalLoginUrl, a missing body here yields an empty string instead of an
        // exception.
        return serviceFactory.getBookClubService(session.url2)
            .getSectionUrl(sectionId, secondSectionId).body()?.string() ?: ""
    }

    override suspend fun getScoreDetails(
        id: String,
        rank: String
    ): List<Download> {
        return serviceFactory.getRetrofitService(session.url2)
            .getScoreDetail(id, rank).toHighlights()
    }

    override suspend fun activateDevice(
        userId: String,
        device: Device
    ): Device {
        return serviceFactory.getActivationService(session.url2)
            .activateDevice(userId, device.toActivationDeviceDto()).toDevice()
    }
}
