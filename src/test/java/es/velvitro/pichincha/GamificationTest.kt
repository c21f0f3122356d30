package es.velvitro.pichincha

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J34: points, ranking and badges. */
@RunWith(RobolectricTestRunner::class)
class GamificationTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsThePatronsScoreAndBadges() {
        host.logIn()
        host.openFromMore(R.string.GAMIFICATION_SECTION_TITLE)
        // all time: three loans (10 points each), a rating (2) and a review (5)
        assertTrue(host.texts().containsAll(listOf("37", "Primer préstamo")))
    }
}
