package es.velvitro.pichincha

import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J35: the career plan. */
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
}
