package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun coldStartReachesTheLogIn() {
        val screen = host.launch()
        assertTrue(screen is AuthenticationActivity)
    }
}
