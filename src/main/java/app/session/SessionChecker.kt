/*
 * Readiness is just the repository's device-registration check, nothing more.
 */
package app.session

import app.repository.AuthenticationRepository

class SessionChecker (private val repository: AuthenticationRepository){

    fun isReady(): Boolean{
        return repository.isDeviceRegistered()
    }
}
