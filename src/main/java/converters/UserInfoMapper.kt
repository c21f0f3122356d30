/*
 * Two pairs convert in opposite directions: toUserInfo turns a PatronsResponse into a UserInfo,
 * and toUserEntity builds a PatronsResponse back from a UserInfo for storage. The configuration
 * pair unwraps and wraps the settings object, and the subscription pair delegates one way and
 * copies two flags the other. Because toUserInfo fills in defaults, a round trip through both
 * functions turns missing values into empty strings, false or 0.
 */
package converters

import app.bookclub.model.BookClubConfigurationResponse
import app.response2.OAuthToken
import app.response2.PatronsResponse
import bookclub.mapper.toSubscription
import config.Configuration2
import configuration.ConfigurationResponse
import mappers.toRefreshToken
import profile.Subscription
import velvitro.reader.domain.login.UserInfo

/**
 * Conversions between the patron's and the library's data as the server sends them (and the
 * preferences store them) and the domain types.
 */
object UserInfoMapper {

    /**
     * Missing strings become empty, missing flags become false, and a missing lastLogin becomes 0;
     * id and idToken pass through as sent, and a missing refresh token stays null.
     */
    fun toUserInfo(response: PatronsResponse) = UserInfo(
        id = response.id,
        session = response.session.orEmpty(),
        name = response.name.orEmpty(),
        externalId = response.externalId.orEmpty(),
        lastLogin = response.lastLogin ?: 0,
        idToken = response.idToken,
        locale = response.locale.orEmpty(),
        profilePictureUrl = response.profilePictureUrl.orEmpty(),
        interestsFilled = response.interestsFilled ?: false,
        mRefreshToken = response.refreshToken?.toRefreshToken(),
        autoAcceptHolds = response.autoAcceptHolds ?: false,
        showRecommendations = response.showRecommendations ?: false,
        email = response.email.orEmpty(),
        termsAccepted = response.termsAccepted ?: false
    )

    /**
     * Every value is written back as it is, so the defaults that toUserInfo filled in are stored
     * in place of the original nulls.
     */
    fun toUserEntity(userInfo: UserInfo) = PatronsResponse(
        id = userInfo.id,
        session = userInfo.session,
        name = userInfo.name,
        externalId = userInfo.externalId,
        lastLogin = userInfo.lastLogin,
        idToken = userInfo.idToken,
        locale = userInfo.locale,
        profilePictureUrl = userInfo.profilePictureUrl,
        interestsFilled = userInfo.interestsFilled,
        refreshToken = userInfo.mRefreshToken?.let {
            // Builds a new OAuthToken and sets its five fields from the domain token; the refresh
            // token stays null when the patron has none.
            OAuthToken().apply {
                tokenType = it.tokenType
                accessToken = it.accessToken
                expiresIn = it.expiresIn
                refreshToken = it.refreshToken
                idToken = it.idToken
            }
        },
        autoAcceptHolds = userInfo.autoAcceptHolds,
        showRecommendations = userInfo.showRecommendations,
        email = userInfo.email,
        termsAccepted = userInfo.termsAccepted
    )

    /**
     * The library's settings travel in the configuration's "settings" object; the language
     * picks nothing among them, so it is not read.
     */
    fun toConfiguration(response: ConfigurationResponse, languageCode: String): Configuration2 =
        response.settings ?: Configuration2()

    /**
     * Only settings is filled, and the other fields stay null. Reading the value back with
     * toConfiguration returns that same Configuration2, because settings is non-null.
     */
    fun toConfigurationResponse(configuration: Configuration2) = ConfigurationResponse(settings = configuration)

    fun toSubscription(response: BookClubConfigurationResponse): Subscription = response.toSubscription()

    /**
     * The two permissions are passed by position, so their order here must match the constructor
     * of BookClubConfigurationResponse.
     */
    fun toBookClubConfigurationResponse(subscription: Subscription) =
        BookClubConfigurationResponse(subscription.canCreateExperiences, subscription.canCreateUserGroups)
}
