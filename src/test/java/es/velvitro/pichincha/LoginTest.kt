package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import velvitro.reader_kotlin.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun choosingTheLibraryAndLoggingInReachesTheMainScreen() {
        val screen = host.logIn()
        assertTrue(screen is MainActivity)
    }
}
