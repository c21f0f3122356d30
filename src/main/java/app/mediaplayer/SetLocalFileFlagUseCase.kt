/*
 * Passes the boolean straight to the session preferences' setVerified call.
 */
package app.mediaplayer

import app.download.SessionPreferences

class SetLocalFileFlagUseCase(private val localFileDataSource: SessionPreferences) {

    fun setFlag(flag: Boolean) {
        localFileDataSource.setVerified(flag)
    }
}
