/*
 * Logs in and opens the challenges from the More menu. One test checks that a challenge is listed.
 * The other recreates the activity, then clicks the challenge and checks that the navigation lands
 * on its details destination.
 */
package es.velvitro.pichincha

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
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

    /** After a rotation, a challenge's card still opens its detail page. */
    @Test
    fun aCardOpensItsDetailAfterARotation() {
        host.logIn()
        host.openFromMore(R.string.CHALLENGES_SECTION_TITLE)
        // After recreate, the click reaches the new activity's views and listeners.
        host.recreate()
        val screen = host.click("Reto de los clásicos")
        assertEquals(R.id.challengeDetailsFragment, Navigation.findNavController(screen, R.id.nav_host_fragment).currentDestination?.id)
    }
}
