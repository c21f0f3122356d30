package es.velvitro.pichincha

import android.widget.CheckBox
import android.widget.TextView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** After a log-in, a patron the library has no e-mail for completes the missing data first. */
@RunWith(RobolectricTestRunner::class)
class MissingDataTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun patronWithoutEmailCompletesItAfterLogIn() {
        val main = host.logIn("pablo", "paramo1955")
        val asked = main.getString(R.string.MISSING_DATA_SUBTITLE)
        assertTrue(host.texts().toString(), host.texts().contains(asked))
        val email = main.findViewById<TextView>(R.id.idEditText)
        email.text = "pablo.ortiz"
        host.click(main.getString(R.string.ONBOARDING_SEND))
        // Neither a valid e-mail nor the terms accepted: both are asked for again.
        assertTrue(host.texts().containsAll(listOf(main.getString(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL), main.getString(R.string.MISSING_DATA_TERMS_ERROR))))
        email.text = "pablo.ortiz@example.org"
        main.findViewById<CheckBox>(R.id.termsCheckBox).performClick()
        host.click(main.getString(R.string.ONBOARDING_SEND))
        assertFalse(host.texts().contains(asked))
        // The library has the e-mail now: the next start asks for nothing.
        host.logIn("pablo", "paramo1955")
        assertFalse(host.texts().contains(asked))
    }
}
