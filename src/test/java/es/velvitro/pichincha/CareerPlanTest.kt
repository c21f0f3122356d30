package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J35: the career plan. */
@RunWith(RobolectricTestRunner::class)
class CareerPlanTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun showsTheCurrentPlan() {
        host.logIn()
        val screen = host.openFromMore(R.string.CAREER_PLANS_TITLE)
        assertNotNull(host.findText(screen.window.decorView, "Lectura crítica"))
    }
}
