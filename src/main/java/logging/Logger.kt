package logging

import timber.log.Timber

/**
 * The app's log. Every message goes to Timber, formatted the same way (`%s` arguments).
 */
object Logger {

    /** For callers that reach the logger as a singleton instance. */
    val instance: Logger
        get() = this

    fun d(message: String?, vararg args: Any?) = Timber.d(message, *args)

    fun d(throwable: Throwable?) = Timber.d(throwable)

    fun e(message: String?, vararg args: Any?) = Timber.e(message, *args)

    fun e(throwable: Throwable?) = Timber.e(throwable)

    fun error(throwable: Throwable?) = Timber.e(throwable)
}
