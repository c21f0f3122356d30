package es.velvitro.pichincha

import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reading challenges. */
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsTheActiveChallenges() {
        host.logIn()
        val screen = host.openFromMore(R.string.CHALLENGES_SECTION_TITLE)
        assertNotNull(host.findText(screen.window.decorView, "Reto de los clásicos"))
    }
}
