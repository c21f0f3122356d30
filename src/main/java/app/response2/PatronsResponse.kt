package app.response2

import com.google.gson.annotations.SerializedName

/**
 * The patron as the server sends it and as the preferences store it (see UserInfo).
 */
data class PatronsResponse(
    @SerializedName("id") val id: String? = null,
    @SerializedName("session") val session: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("externalId") val externalId: String? = null,
    @SerializedName("lastLogin") val lastLogin: Long? = null,
    @SerializedName("idToken") val idToken: String? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("profilePictureUrl") val profilePictureUrl: String? = null,
    @SerializedName("interestsFilled") val interestsFilled: Boolean? = null,
    @SerializedName("refreshToken") val refreshToken: OAuthToken? = null,
    @SerializedName("autoAcceptHolds") val autoAcceptHolds: Boolean? = null,
    @SerializedName("showRecommendations") val showRecommendations: Boolean? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("termsAccepted") val termsAccepted: Boolean? = null
)
