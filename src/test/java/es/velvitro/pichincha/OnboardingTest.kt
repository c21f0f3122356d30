/*
 * Both tests log in with skipStartScreens = false, so the interests questionnaire appears, and
 * answer it by clicking on-screen texts. The first test then reads patron 501's stored answers
 * from the backend and checks where the nav controller lands. The second checks the greeting, uses
 * the return button before sending, then relaunches offline and expects the main screen rather
 * than the log-in screen.
 */
package es.velvitro.pichincha

import android.net.ConnectivityManager
import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import velvitro.reader_kotlin.ui.main.MainActivity

/** The interests questionnaire after the first log-in. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun questionnaireAfterLogInSendsTheAnswersAndLandsOnTheMainScreen() {
        val main = host.logIn(skipStartScreens = false)
        host.click(main.getString(R.string.ONBOARDING_START))
        host.click("Novela")
        host.click(main.getString(R.string.ONBOARDING_CONTINUE))
        host.click("EPUB")
        host.click(main.getString(R.string.ONBOARDING_SEND))

        // Each answer is stored as JSON that pairs a question id with its chosen answers, for
        // example question 1 with Novela.
        val answers = host.backendCall("GET", "/patrons/501/onboarding")
        assertTrue(answers, answers.contains("{\"questionId\":1,\"answers\":[\"Novela\"]}"))
        assertTrue(answers, answers.contains("{\"questionId\":2,\"answers\":[\"EPUB\"]}"))
        assertEquals(R.id.moreFragment, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination?.id)
    }

    /**
     * The questionnaire greets the patron by name and goes back from its last page; once
     * answered, the app started again without network keeps the patron signed in.
     */
    @Test
    fun offlineStartAfterTheQuestionnaireWasAnsweredKeepsThePatronSignedIn() {
        val main = host.logIn(skipStartScreens = false)
        assertTrue(host.texts().toString(), host.findTexts("Hello Ana Lucía Torres!").isNotEmpty())
        host.click(main.getString(R.string.ONBOARDING_START))
        host.click("Novela")
        host.click(main.getString(R.string.ONBOARDING_CONTINUE))
        host.click("EPUB")
        main.findViewById<android.view.View>(R.id.onboarding_return_button).performClick()
        host.settle()
        host.click("PDF")
        host.click(main.getString(R.string.ONBOARDING_SEND))

        // The old main screen is finished so that the launch below creates a new one.
        main.finish()
        // A null active network makes this start offline.
        shadowOf(main.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertTrue(host.launch() is MainActivity)
    }
}
