package es.velvitro.pichincha

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RecordDetailTest {

    @get:Rule
    val host = AppHost()

    /** A printed title lists its copies with their library and status, one lent at the desk until it comes back. */
    @Test
    fun physicalCopiesShowTheirStatus() {
        host.logIn()
        host.openTitle("4002")
        host.settleUntil { host.findTexts("On loan until").isNotEmpty() }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Sede Quito Centro", "Available")))
        assertTrue(host.texts().toString(), host.findTexts("On loan until").single().text.matches(Regex("On loan until \\d\\d/\\d\\d/\\d{4}")))
    }

    /** A rating and review saved from the title's page show there at once. */
    @Test
    fun aSavedReviewShowsAtOnce() {
        host.logIn()
        host.openTitle("1002")
        host.click("Rate and review")
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        form.findViewById<EditText>(R.id.reviewText).setText("Una novela inolvidable.")
        form.findViewById<CheckBox>(R.id.legalCheck).isChecked = true
        form.findViewById<View>(R.id.saveButton).performClick()
        host.settleUntil { host.findTexts("Una novela inolvidable.").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Una novela inolvidable.").isNotEmpty())
        assertTrue(host.texts().toString(), "4.0" in host.texts())
    }

    /** A problem with a title is reported from its page's menu, details with a percent sign and all, and the form closes. */
    @Test
    fun aProblemIsReportedFromTheTitlesMenu() {
        val title = host.logIn().getString(R.string.REPORT_ERROR_TITLE)
        val menu = toolbars(host.openTitle("1002").window.decorView).map { it.menu }.first { it.size() > 0 && it.getItem(0).title == title }
        menu.performIdentifierAction(menu.getItem(0).itemId, 0)
        val form = host.settle()
        form.findViewById<View>(R.id.cbOptions1).performClick()
        form.findViewById<EditText>(R.id.inputDetails).setText("Falta el 20% de las páginas")
        form.findViewById<View>(R.id.sendButton).performClick()
        host.settle()
        assertTrue(form.isFinishing)
    }

    private fun toolbars(v: View): List<Toolbar> = when (v) {
        is Toolbar -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { toolbars(v.getChildAt(it)) }
        else -> emptyList()
    }
}
