package logging

import timber.log.Timber

/**
 * Logs the data layer's progress messages (downloads, sync, repositories) through Timber.
 */
object AppLogger {

    fun log(message: String?) = Timber.d(message)

    fun info(message: String?) = Timber.i(message)

    fun v(message: String?) = Timber.v(message)
}
