/*
 * Drives the Settings screen through the shared AppHost rule. After each change it reads the
 * stored AppPreferences from Koin's global container, and it checks the screen after going back.
 */
package es.velvitro.pichincha

import app.util.AppPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A setting and the language changed from Settings are stored; the language is shown. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun changesTheLanguageFromSettings() {
        host.logIn()
        host.openFromMore(R.string.SETTINGS)
        // Before any change the language row must read Español. The assertion message lists the
        // screen's texts to show what was there instead.
        assertTrue(host.texts().toString(), host.texts().contains("Español"))
        host.click(host.current.getString(R.string.SETTINGS_LANGUAGE))
        host.click("English")
        host.click(host.current.getString(R.string.REUSABLE_KEY_ACCEPT))
        // The code is read from the AppPreferences held in Koin rather than from the screen, so
        // this checks what was saved.
        assertEquals("en", GlobalContext.get().get<AppPreferences>().languageCode)
        host.current.onBackPressed()
        // After going back and letting pending work run, the language row is expected to show
        // English.
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains("English"))
        host.click(host.current.getString(R.string.SETTINGS_DOWNLOAD_WITH_DATA))
        // One tap on the mobile-data download setting must leave the only-Wi-Fi preference false.
        assertFalse(GlobalContext.get().get<AppPreferences>().isSettingsDownloadEnableOnlyWifi)
    }
}
