package velvitro.reader.domain.login

/**
 * The signed-in patron. lastLogin is in milliseconds.
 */
data class UserInfo(
    val id: String? = null,
    val session: String = "",
    val name: String = "",
    val externalId: String = "",
    val lastLogin: Long = 0,
    val idToken: String? = null,
    val locale: String = "",
    val profilePictureUrl: String = "",
    val interestsFilled: Boolean = false,
    val mRefreshToken: RefreshToken? = null,
    val autoAcceptHolds: Boolean = false,
    val showRecommendations: Boolean = false,
    val email: String = "",
    val termsAccepted: Boolean = false
)
