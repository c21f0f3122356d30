package app.response2

import audiobooks.AudiobookRepository
import com.google.gson.annotations.SerializedName

/**
 * The reply to sending invitations: the invitations made and the recipients they went to.
 */
data class InvitationResponse(
        @SerializedName("invitations") val invitations: List<Invitation>? = null,
        @SerializedName("recipients") val recipients: List<AudiobookRepository>? = null
)
