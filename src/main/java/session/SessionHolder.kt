package session

/**
 * The audiobook vendor's session in use, once one has been started.
 */
object SessionHolder {
    var session: String = ""
        private set

    fun update(session: String) {
        this.session = session
    }
}
