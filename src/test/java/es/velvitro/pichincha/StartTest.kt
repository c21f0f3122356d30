package es.velvitro.pichincha

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun coldStartReachesTheLogIn() {
        val screen = host.launch()
        assertTrue(screen is AuthenticationActivity)
    }
}
