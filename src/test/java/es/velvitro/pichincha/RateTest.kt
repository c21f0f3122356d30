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

/** The prompts to rate and to recommend the app come at their app start, and keep the choice. */
@RunWith(RobolectricTestRunner::class)
class RateTest {

    @get:Rule
    val host = AppHost()
    private val preferences = GlobalContext.get().get<AppPreferences>()

    @Test
    fun promptsComeAtTheirStartAndKeepTheChoice() {
        // The app has started three times before. Online with nobody signed in, this start passes
        // the main screen (which sends the patron to log in) and comes back to it after the
        // log-in: the fifth, when the rate prompt is due.
        preferences.setNumberOfAppStartsRate(3)
        preferences.setNumberOfAppStartsRecommend(2)
        host.logIn()
        assertTrue(host.texts().toString(), host.texts().contains(host.current.getString(R.string.RATE_APP_TITLE)))
        host.click(host.current.getString(R.string.RATE_APP_NO))
        assertFalse(preferences.isUserWantsToRateApp)
        assertFalse(host.texts().contains(host.current.getString(R.string.RATE_APP_TITLE)))
        // The recommend prompt's count went on to four: not due yet.
        assertEquals(4, preferences.numberOfAppStartsRecommend)
        assertFalse(host.texts().contains(host.current.getString(R.string.RECOMMEND_APP_TITLE)))
    }
}
