package analytics

import logging.Logger

/**
 * A plain stand-in for the analytics service, which can't run here: the app's screens report
 * their events and errors to this facade, and it records each one in the app's log.
 */
class Analytics {

    fun track(event: String) = Logger.d("Analytics event: %s", event)

    fun trackEvent(event: String) = track(event)

    fun logEvent(event: String) = track(event)

    fun log(message: String) = Logger.d("Analytics log: %s", message)

    fun recordError(throwable: Throwable) = Logger.e(throwable)

    companion object {
        /** The account-creation page was opened. */
        fun trackCreateAccount() = Logger.d("Analytics event: %s", "EVENT_CREATE_ACCOUNT")
    }
}
