package es.velvitro.pichincha

import androidx.navigation.Navigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J4: the interests questionnaire after the first log-in. */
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

        val answers = host.backendCall("GET", "/patrons/501/onboarding")
        assertTrue(answers, answers.contains("{\"questionId\":1,\"answers\":[\"Novela\"]}"))
        assertTrue(answers, answers.contains("{\"questionId\":2,\"answers\":[\"EPUB\"]}"))
        assertEquals(R.id.moreFragment, Navigation.findNavController(main, R.id.nav_host_fragment).currentDestination?.id)
    }
}
