package app.datasource

import app.account.Invitation
import app.catalog.ImageStream
import app.download.ApiService
import app.loan.Bookmark
import app.loan.LoanRecord
import app.loan.RecordBookInfo
import app.response2.SendInvitationRequest
import app.util.AppPreferences
import challengemapping.PersonalChallengesMapper
import challenges.PersonalChallenges
import com.google.gson.JsonObject
import invitationmapping.InvitationMapper
import loginmapping.LoginMapper
import mappers.toCartItem
import mappers.toCopyDtoAlt
import mappers.toCopyEntity
import mappers.toCoverInfo
import mappers.toListDto
import mappers.toRecordEntity
import mappers.toRecordSection
import network.ApiServiceFactory
import velvitro.reader.domain.login.UserInfo
import velvitro.reader_kotlin.ui.commons.models.SendInvitationException
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import userlists.UserList
import java.net.URLEncoder

// Remote calls for bookmarks, loans, user lists, invitations and account updates.
class RetrofitDataSource(
    private val serviceFactory: ApiServiceFactory,
    private val session: AppPreferences
) : ApiService {

    override suspend fun getLoanById(
        libId: String,
        loanId: String
    ): LoanRecord =
        serviceFactory.getRetrofitService(session.getUrl2())
            .getCheckoutById(loanId, libId)
            .toRecordEntity()

    override suspend fun getRecordInfo(
        loanId: String,
        date: String?
    ): RecordBookInfo =
        serviceFactory.getRetrofitService(session.getUrl2())
            .getRecordInfo(
                loanId = loanId,
                params = date?.takeIf { it.isNotEmpty() }?.let {
                    mapOf("issueDate" to it)
                } ?: emptyMap()
            ).toRecordSection(loanId)

    override suspend fun getPersonalChallengesActive(): PersonalChallenges =
        serviceFactory.getChallengesService(session.getUrl2())
            .getPersonalChallenges()
            .let { PersonalChallengesMapper.toPersonalChallenges(it) }

    override suspend fun getFollowedUserLists(
        userId: String,
        page: Int,
        size: Int
    ): List<UserList> =
        serviceFactory.getFollowService(session.getUrl2())
            .getFollowedUserList(userId, page, size)
            .items.map { it.userList.toListDto() }

    override suspend fun updateFavorite(authorId: String, userId: String, isFavorite: Boolean) {
        if (isFavorite) {
            serviceFactory.getAuthorFollowService(session.getUrl2())
                .postFollowAuthor(authorId, userId)
        } else {
            serviceFactory.getAuthorFollowService(session.getUrl2())
                .postUnfollowAuthor(authorId, userId)
        }
    }

    override suspend fun postUserList(
        userId: String,
        name: String,
        description: String,
        private: Boolean
    ): UserList =
        serviceFactory.getUserListsService(session.getUrl2())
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

    override suspend fun requestPasswordReset(locale: String) {
        // The body carries only the locale and is sent for the current session user.
        val bareAddress = JsonObject().apply { addProperty("locale", locale) }
        serviceFactory.getUserService(session.getUrl2()).putUserInfo(
            session.getUserId(),
            bareAddress
        )
    }

    override suspend fun getImageStreams(loanId: String): List<ImageStream> =
        serviceFactory.getLibraryService(session.getUrl2())
            .getLoanStreamImage(loanId).map {
                it.toCoverInfo(session.getUrl2(), loanId)
            }

    override suspend fun sendInvitations(recipientIds: List<String>): List<Invitation> {
        val api = serviceFactory.getRetrofitService(session.getUrl2())
        val response = api.sendInvitation(SendInvitationRequest(recipientIds))
        val invitations = response.invitations
        // Success needs one invitation per recipient; a null list or a count mismatch throws, and
        // the exception carries whatever recipients and invitations the response did return.
        if (invitations?.size == recipientIds.size) {
            return invitations.map(InvitationMapper::toInvitation)
        }
        throw SendInvitationException().apply {
            this.recipients = response.recipients ?: emptyList()
            this.invitations = invitations?.map(InvitationMapper::toInvitation) ?: emptyList()
        }
    }

    override suspend fun loginOTK(
        userId: String,
        password: String,
        libraryHost: String?,
        baseUrl: String?,
        userType: Int?
    ): UserInfo {
        // A null or empty baseUrl falls back to the session URL.
        val transport = if (baseUrl.isNullOrEmpty()) serviceFactory.getRetrofitService(session.getUrl2())
        else serviceFactory.getRetrofitService(baseUrl)
        // Both values are form-encoded so that '&' or '=' inside them cannot split the body into
        // extra fields.
        var wire = "userId=" + URLEncoder.encode(userId, "UTF-8") + "&password=" + URLEncoder.encode(password, "UTF-8")
        // userType takes precedence over libraryHost, so at most one of them is appended. Example:
        // userId "a b", password "x&y", userType 2 gives "userId=a+b&password=x%26y&userType=2".
        wire = if (userType != null) {
            "$wire&userType=$userType"
        } else if (!libraryHost.isNullOrEmpty()) {
            "$wire&library=" + URLEncoder.encode(libraryHost, "UTF-8")
        } else wire
        val specimen = wire.toRequestBody("application/x-www-form-urlencoded".toMediaTypeOrNull())
        return transport.loginOtkWithLibrary(specimen).let { LoginMapper.toUserInfo(it) }
    }

    override suspend fun postBookmark(entry: Bookmark): Bookmark? {
        val assetKey = entry.getMediaId()
        // With no media id there is nothing to address, so null is returned without any network
        // call.
        if (assetKey.isNullOrEmpty()) {
            return null
        } else {
            // The token is null when no configuration response is stored, and it is passed on as
            // is.
            val token = session.getConfigurationResponse()?.let { it.getToken() }
            val cloud = serviceFactory.getNubePlayerService(token)
            val basket = entry.toCopyDtoAlt()
            return cloud.postBookmark(
                assetKey,
                basket
            ).let { carts -> carts.toCartItem() }
        }
    }

    override suspend fun sendBookmark(
        codeUrl: String,
        bookmark: Bookmark
    ): Bookmark {
        // The caller's codeUrl is used instead of the session URL, and the media id is not checked
        // here the way postBookmark checks it.
        val cloud = serviceFactory.getMediaService(codeUrl)
        val carts = cloud.postBookmarkMedia(
            bookmark.getMediaId(),
            basket = bookmark.toCopyEntity()
        )
        return carts.toCartItem()
    }

    override suspend fun logout() {
        val roll = serviceFactory.getRetrofitService(session.getUrl2())
        roll.logout()
        return
    }
}
