/*
 * Closed set of five invitation states; only Error carries data, its errorMessage.
 */
package app.account

sealed class InvitationState {
    object Pending : InvitationState()
    object Accepted : InvitationState()
    object Rejected : InvitationState()
    object Expired : InvitationState()
    data class Error(val errorMessage: String) : InvitationState()
}
