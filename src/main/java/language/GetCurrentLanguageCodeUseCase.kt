package language

import app.util.AppPreferences

/**
 * The language the app shows, as chosen in the settings or taken from the device.
 */
class GetCurrentLanguageCodeUseCase(private val preferences: AppPreferences) {
    operator fun invoke(): String = preferences.languageCode

    fun execute(): String = invoke()
}
