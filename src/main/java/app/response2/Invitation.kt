/*
 * One invitation as Gson reads it: Int invitation, user and guest ids, codClient, a Long
 * createdDate, guestEmail and a state string, with 0 or null defaults.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class Invitation(
        @SerializedName("invitationId") val invitationId: Int = 0,
        @SerializedName("codClient") val codClient: String? = null,
        @SerializedName("createdDate") val createdDate: Long = 0,
        @SerializedName("guestEmail") val guestEmail: String? = null,
        @SerializedName("userId") val userId: Int = 0,
        @SerializedName("guestId") val guestId: Int = 0,
        @SerializedName("state") val state: String? = null
)
