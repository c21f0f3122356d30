/*
 * Holds one invitation; state stays null until a caller assigns an InvitationState.
 */
package app.account

data class Invitation(
    val invitationId: Int,
    val codClient: String,
    val createdDate: Long,
    val guestEmail: String,
    val userId: Int,
    val guestId: Int,
    var state: InvitationState? = null
)
