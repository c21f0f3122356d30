package mappers

import app.account.Invitation
import app.account.InvitationState
import app.user.invitation.InvitationUi

object InvitationItemMapper {

    /**
     * An invitation the server sent with no state is shown as pending.
     */
    fun map(invitation: Invitation) = InvitationUi(
        invitation.invitationId,
        invitation.guestEmail,
        invitation.createdDate,
        invitation.state ?: InvitationState.Pending
    )
}
