package app.user.invitation

import app.account.InvitationState

/**
 * One row of the guests screen. A row still to be sent is Expired; email and status change as
 * the user types and as the server answers.
 */
data class InvitationUi(
    val id: Int,
    var email: String,
    val createdDate: Long,
    var status: InvitationState
)
