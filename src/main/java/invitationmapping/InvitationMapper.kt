package invitationmapping

import app.account.Invitation
import app.account.InvitationState

object InvitationMapper {

    /**
     * The state travels as its name ("PENDING", "ACCEPTED"...); an unknown one is kept as the
     * text of an error state.
     */
    fun toInvitation(invitation: app.response2.Invitation) = Invitation(
        invitationId = invitation.invitationId,
        codClient = invitation.codClient.orEmpty(),
        createdDate = invitation.createdDate,
        guestEmail = invitation.guestEmail.orEmpty(),
        userId = invitation.userId,
        guestId = invitation.guestId,
        state = when (invitation.state?.uppercase()) {
            null -> null
            "PENDING" -> InvitationState.Pending
            "ACCEPTED" -> InvitationState.Accepted
            "REJECTED" -> InvitationState.Rejected
            "EXPIRED" -> InvitationState.Expired
            else -> InvitationState.Error(invitation.state)
        }
    )
}
