package velvitro.reader_kotlin.ui.authentication.login

/**
 * The log-in failures the form answers with a dialog of their own.
 */
enum class GetRecord {
    NO_SUPPORT,
    TOO_MANY_DEVICES,
    TOO_MANY_REQUEST,
    NO_INTERNET_CONNECTION
}
