/*
 * Checks where the app lands, through the shared AppHost rule: first on a plain launch with no
 * log-in, then from the More section's introductory-page entry after log-in.
 */
package es.velvitro.pichincha

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.introduction.views.IntroductionActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun coldStartReachesTheLogIn() {
        // launch() is called with no logIn() first, so the screen it returns must be the log-in
        // activity.
        val screen = host.launch()
        assertTrue(screen is AuthenticationActivity)
    }

    @Test
    fun theMoreMenuOpensTheIntroductionPage() {
        host.logIn()
        host.openSection(R.id.moreFragment)
        // The entry is found by its title resource in the app's current language, not by a fixed
        // text.
        host.click(host.current.getString(R.string.INTRODUCTORY_PAGE_TITLE))
        assertTrue(host.current is IntroductionActivity)
    }
}
