/*
 * Each test drives the log-in screen through the shared AppHost rule, starting from host.logIn or
 * host.launch. It clicks views, lets the host settle, and then checks the current activity, the
 * text on screen or the backend's answer. The sign-up test ends by logging in the patron it
 * registered, so it relies on the backend keeping that registration.
 */
package es.velvitro.pichincha

import android.webkit.WebView
import android.widget.TextView
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        // Called without arguments, logIn uses its default patron and password; the default
        // password is one the backend accepts.
        val screen = host.logIn()
        assertTrue(screen is MainActivity)
    }

    @Test
    fun wrongPasswordKeepsTheLogInScreenAndSaysWhy() {
        val screen = host.logIn(password = "wrong")
        assertTrue(screen is AuthenticationActivity)
        // The error is searched for in the latest dialog's decor view, not in the activity, so the
        // message has to appear in a dialog.
        assertTrue(host.findText(ShadowDialog.getLatestDialog().window!!.decorView, "Wrong user or password") != null)
    }

    /** The log-in screen's About opens the library's information screen on its About page. */
    @Test
    fun aboutOpensTheInformationScreen() {
        val login = host.launch()
        login.findViewById<android.view.View>(R.id.aboutButton).performClick()
        val screen = host.settleUntil { it is InformationActivity }
        assertTrue(screen is InformationActivity)
        assertEquals(screen.getString(R.string.ABOUT_TITLE), screen.title)
    }

    /**
     * A wrong sign-up code gets the app's wrong-code text; a valid one opens the library's
     * registration page, where a new patron registers and then logs in.
     */
    @Test
    fun signUpWithACodeOpensTheLibrarysRegistrationPage() {
        val signUp = host.click(host.launch().getString(R.string.SIGNUP_BUTTON))
        // The invalid code goes first so that its error can be checked on the same screen before
        // the valid code moves on; only codes starting with NO are checked for the error text.
        for (code in listOf("NO-ES-CODIGO", "PICHINCHA-LEE")) {
            signUp.findViewById<TextView>(R.id.inputCode).text = code
            signUp.findViewById<android.view.View>(R.id.buttonSend).performClick()
            host.settle()
            if (code.startsWith("NO")) assertTrue(host.texts().toString(), host.findTexts(signUp.getString(R.string.SIGNUP_PROMOCODE_WRONG_CODE)).isNotEmpty())
        }
        val page = host.settleUntil { it is InformationActivity }
        val address = shadowOf(page.findViewById<WebView>(R.id.webview)).lastLoadedUrl
        // The web view must have loaded the backend's base URL, without its trailing slash,
        // followed by /opac/register.
        assertEquals(host.backend.baseUrl().trimEnd('/') + "/opac/register", address)
        // The form is posted directly to the loaded address instead of through the WebView;
        // doOutput makes the connection send a body. The patron it creates is the one logged in
        // afterwards.
        val form = URL(address).openConnection().apply { doOutput = true }
        form.getOutputStream().write("code=PICHINCHA-LEE&userId=nueva&password=clave2024&name=Nueva+Lectora".toByteArray())
        assertTrue(form.getInputStream().bufferedReader().readText().contains("Registro completado"))
        assertTrue(host.logIn("nueva", "clave2024") is MainActivity)
    }
}
