package deeplinking

import app.util.AppPreferences

/**
 * A link the app was opened with, or that the intro page points to, kept until the main screen
 * can open it.
 */
class PendingDeeplinking(private val preferences: AppPreferences) {

    fun set(data: String) = preferences.setStringByName("pending_deeplinking", data)

    fun save(data: String) = set(data)
}
