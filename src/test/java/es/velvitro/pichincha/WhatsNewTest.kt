/*
 * Logs in twice without skipping the start screens, so the what's-new dialog is left free to
 * appear. The dialog is recognised by a text it shows.
 */
package es.velvitro.pichincha

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import velvitro.reader_kotlin.ui.main.MainActivity

/** What's new, shown once after log-in until accepted, and not again at the next log-in. */
@RunWith(RobolectricTestRunner::class)
class WhatsNewTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun whatsNewShowsOnceAfterLogIn() {
        // Passing skipStartScreens = false keeps the screens that follow log-in, so the dialog can
        // appear here.
        val main = host.logIn(skipStartScreens = false)
        assertTrue(host.texts().toString(), host.texts().contains("Reading lists"))
        host.click(main.getString(R.string.REUSABLE_KEY_ACCEPT))
        // ShadowDialog.getLatestDialog() is Robolectric's record of the last dialog shown; after
        // Accept it must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        // The second log-in must still reach MainActivity, and this time without the dialog's
        // text.
        assertTrue(host.logIn(skipStartScreens = false) is MainActivity)
        assertFalse(host.texts().toString(), host.texts().contains("Reading lists"))
    }
}
