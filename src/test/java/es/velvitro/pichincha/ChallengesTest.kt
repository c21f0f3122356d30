package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J33: the reading challenges. */
@RunWith(RobolectricTestRunner::class)
class ChallengesTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun showsTheActiveChallenges() {
        host.logIn()
        val screen = host.openFromMore(R.string.CHALLENGES_SECTION_TITLE)
        assertNotNull(host.findText(screen.window.decorView, "Reto de los clásicos"))
    }
}
