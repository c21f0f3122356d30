package es.velvitro.pichincha

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import velvitro.reader.information.view.InformationActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.main.MainActivity

@RunWith(RobolectricTestRunner::class)
class LoginTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun choosingTheLibraryAndLoggingInReachesTheMainScreen() {
        val screen = host.logIn()
        assertTrue(screen is MainActivity)
    }

    @Test
    fun wrongPasswordKeepsTheLogInScreenAndSaysWhy() {
        val screen = host.logIn(password = "wrong")
        assertTrue(screen is AuthenticationActivity)
        assertTrue(host.findText(ShadowDialog.getLatestDialog().window!!.decorView, "Wrong user or password") != null)
    }

    /** J8: the log-in screen's About opens the library's information screen on its About page. */
    @Test
    fun aboutOpensTheInformationScreen() {
        val login = host.launch()
        login.findViewById<android.view.View>(R.id.aboutButton).performClick()
        val screen = host.settleUntil { it is InformationActivity }
        assertTrue(screen is InformationActivity)
        assertEquals(screen.getString(R.string.ABOUT_TITLE), screen.title)
    }
}
