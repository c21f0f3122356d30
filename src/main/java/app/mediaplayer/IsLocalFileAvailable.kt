/*
 * Reports the session preferences' isLocked result as a plain, synchronously read boolean.
 */
package app.mediaplayer

import app.download.SessionPreferences

class IsLocalFileAvailable(private val localFileDataSource: SessionPreferences) {

    operator fun invoke(): Boolean = localFileDataSource.isLocked()
}
