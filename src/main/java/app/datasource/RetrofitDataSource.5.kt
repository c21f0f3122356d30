package app.datasource

import app.catalog.Review
import app.device.Device
import app.download.ApiService
import app.quanerel.QuaneRelSessionRequest
import app.reader.annotation.Annotation
import app.util.AppPreferences
import com.google.gson.JsonObject
import favorites.Favorite
import interests.Notification
import interests.PurchaseSuggestion
import network.ApiServiceFactory
import velvitro.reader_kotlin.data.server.picture.PicturePatronsService
import userlists.UserList

/**
 * Implements ApiService by fetching a service from serviceFactory on every call, so a change to
 * session.getUrl2() applies from the next request.
 */
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    override suspend fun deleteAllFavorites(userId: String): List<Favorite> {
        // Returns the remaining favorites after deletion, mapped one by one.
        return serviceFactory.getFavoriteService(session.getUrl2()).deleteAllFavorites(userId)
            .map { record -> mappers.toOptionDto(record) }
    }

    override suspend fun deleteAnnotation(annotationId: String) {
        serviceFactory.getAnnotationsService().deleteAnnotation(annotationId)
    }

    override suspend fun deleteFavorite(userId: String, idFavorite: String): List<Favorite> {
        return serviceFactory.getFavoriteService(session.getUrl2()).deleteFavorite(userId, idFavorite)
            .map { recordCore -> mappers.toOptionDto(recordCore) }
    }

    override suspend fun deletePatronUserPicture(userId: String) {
        serviceFactory.getService(
            session.getUrl2(), PicturePatronsService::class.java
        ).deletePatronUserPicture(userId)
    }

    override suspend fun deletePurchaseSuggestion(
        userId: String,
        idSuggestion: String
    ): PurchaseSuggestion {
        return mappers.toSearchResultDomain(
            serviceFactory.getSuggestionsService(session.getUrl2())
                .deletePurchaseSuggestion(userId, idSuggestion)
        )
    }

    override suspend fun deleteUserList(userId: String, idList: Int): UserList {
        return mappers.toListDto(
            serviceFactory.getUserListsService(session.getUrl2()).deleteUserList(userId, idList)
        )
    }

    override suspend fun deleteRecordReview(idRecord: String): Review {
        return mappers.toLoanDetails(
            serviceFactory.getRecordService(session.getUrl2()).deleteReview(idRecord)
        )
    }

    /**
     * The user id comes from the stored session, not from a parameter.
     */
    override suspend fun getNotificationsUnread(): List<Notification> {
        return serviceFactory.getNotificationsService(session.getUrl2()).getNotificationUnreadList(session.getUserId())
            .map { notificationEntity -> mappers.toPlaylistDtoAlt(notificationEntity) }
    }

    /**
     * Posts a skip response for the loan and returns nothing.
     */
    override suspend fun getLoan(idLoan: String) {
        serviceFactory.getSkipService(session.getUrl2()).postSkipResponse(idLoan)
    }

    override suspend fun updateLoanRecord(
        userId: String,
        locale: String,
        password: String,
        email: String,
        center: Boolean
    ) {
        // Empty locale or email leaves that key out of the body entirely, while "session" and
        // "termsAccepted" are always sent. The locale argument goes out under "newPassword".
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
        serviceFactory.getUserInfoService(session.getUrl2()).putUserInfo(userId, params)
    }

    /**
     * Only a count above zero yields true, so a count of 0 reports the invitation as not
     * forwarded.
     */
    override suspend fun forwardInvitation(invitationId: Int): Boolean {
        return serviceFactory.getRetrofitService(session.getUrl2())
            .forwardInvitation(invitationId).getCount() > 0
    }

    override suspend fun getWaitingHold(bookId: String): Int {
        return serviceFactory.getHoldService(session.getUrl2()).getWaitingTimeHolds(bookId).getWaitingTime()
    }

    override suspend fun getQuaneRelSession(contentId: String): String {
        // Only this one content id goes into licenseIds, and the partner name is fixed for every
        // request.
        val body = QuaneRelSessionRequest(
            licenseIds = arrayOf(contentId),
            partnerName = "Nubeplayer"
        )
        return serviceFactory.getQuaneRelService().getQuaneRelSession(body).getSessionId()
    }

    override suspend fun getActivatedDevices(userId: String): List<Device> {
        return serviceFactory.getActivationService(session.getUrl2()).getActivatedDevices(userId)
            .map { queue -> mappers.toQueueDto(queue) }
    }

    override suspend fun getAnnotationsFromBookId(
        userId: String,
        libraryId: String,
        libraryUserId: String
    ): List<Annotation> {
        // Annotation calls take no base URL from session, unlike the other services here.
        return serviceFactory.getAnnotationsService().getAnnotations(userId, libraryId, libraryUserId)
            .map { reviewItem -> mappers.toLoanEntity(reviewItem) }
    }

}
