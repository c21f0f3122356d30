package app.response2

import com.google.gson.annotations.SerializedName

/**
 * A user's OAuth token as the server sends it and as the preferences store it.
 */
class OAuthToken {
    @SerializedName("token_type") var tokenType: String = ""
    @SerializedName("access_token") var accessToken: String = ""
    @SerializedName("expires_in") var expiresIn: Long = 0
    @SerializedName("refresh_token") var refreshToken: String = ""
    @SerializedName("id_token") var idToken: String? = null
    @SerializedName("libraryId") var libraryId: String? = null
    @SerializedName("birthDate") var birthDate: String? = null
}
