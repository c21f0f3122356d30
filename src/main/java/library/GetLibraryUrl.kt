package library

import app.util.AppPreferences

/**
 * The address of the patron's library, which shared links start with.
 */
class GetLibraryUrl(private val preferences: AppPreferences) {
    operator fun invoke(): String = preferences.url2
}
