package app.screens

/**
 * The screen an action starts from, sent to the server as "from".
 */
enum class ScreenName(val text: String) {
    USER_HOLDS_SCREEN("USER_HOLDS")
}
