package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J34: points, ranking and badges. */
@RunWith(RobolectricTestRunner::class)
class GamificationTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun showsThePatronsScoreAndBadges() {
        host.logIn()
        host.openFromMore(R.string.GAMIFICATION_SECTION_TITLE)
        // all time: three loans (10 points each), a rating (2) and a review (5)
        assertTrue(host.texts().containsAll(listOf("37", "Primer préstamo")))
    }
}
