package tracking

import timber.log.Timber

/**
 * Keeps a trail of the session tokens and of the errors around them (player errors, failed
 * requests) in the log, under one tag, so a lost session can be followed afterwards.
 */
object TokenTracker {

    private const val TAG = "TokenTracker"

    @JvmStatic
    fun track(message: String?) = Timber.tag(TAG).d("track: %s", message)

    @JvmStatic
    fun log(source: String, message: String) = Timber.tag(TAG).d("%s: %s", source, message)

    @JvmStatic
    fun logError(throwable: Throwable) = Timber.tag(TAG).e(throwable)

    @JvmStatic
    fun logExpiry(expiryMillis: Long) = Timber.tag(TAG).d("refresh token expires at %d", expiryMillis)

    @JvmStatic
    fun logInvalidToken(token: Any?) = Timber.tag(TAG).w("invalid token: %s", token)

    @JvmStatic
    fun logPreviousToken(token: Any?) = Timber.tag(TAG).d("previous token: %s", token)

    @JvmStatic
    fun logStoredToken(token: Any?, source: String) = Timber.tag(TAG).d("%s: %s", source, token)
}
