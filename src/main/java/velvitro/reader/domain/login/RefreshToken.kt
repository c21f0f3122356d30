package velvitro.reader.domain.login

/**
 * expiresIn is in seconds. A token is valid when it has both an access and a refresh token.
 */
data class RefreshToken(
    val tokenType: String,
    val accessToken: String,
    val expiresIn: Long,
    val refreshToken: String,
    val idToken: String
) {
    val isValid: Boolean
        get() = accessToken.isNotEmpty() && refreshToken.isNotEmpty()
}
