package views

/**
 * A screen that signs the patron out: told when the session is over, or why it could not end.
 */
interface LogOutView {
    fun onLoggedOut()

    fun onLogOutError(message: String?)
}
