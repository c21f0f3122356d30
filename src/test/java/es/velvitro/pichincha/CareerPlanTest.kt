/*
 * Logs in and opens the career plans from the More menu. One test checks the current plan's text.
 * The other follows a level's lesson to the title's page, checking the navigation controller's
 * current destination.
 */
package es.velvitro.pichincha

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The career plan. */
@RunWith(RobolectricTestRunner::class)
class CareerPlanTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsTheCurrentPlan() {
        host.logIn()
        val screen = host.openFromMore(R.string.CAREER_PLANS_TITLE)
        assertNotNull(host.findText(screen.window.decorView, "Lectura crítica"))
    }

    /** A lesson of a level opens its title. */
    @Test
    fun aLessonOpensItsTitle() {
        host.logIn()
        host.openFromMore(R.string.CAREER_PLANS_TITLE)
        host.click("Nivel 1")
        val screen = host.click("Ariel")
        // The click returns the activity now shown, and its nav host must be on the title detail
        // destination.
        assertEquals(R.id.recordDetailFragment, Navigation.findNavController(screen, R.id.nav_host_fragment).currentDestination?.id)
    }
}
