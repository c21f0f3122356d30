package es.velvitro.pichincha

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseSuggestionsTest {

    @get:Rule
    val host = AppHost()

    /** The More menu opens the patron's purchase suggestions, as the backend keeps them. */
    @Test
    fun moreMenuOpensThePatronsSuggestions() {
        host.logIn()
        host.openSection(R.id.moreFragment)
        host.click(host.current.getString(R.string.CONTENT_SUGGESTIONS_TITLE))
        host.settleUntil { host.findTexts("Los de abajo").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Los de abajo").isNotEmpty())
    }

    /**
     * The marketplace searched by a word, a title opened and suggested, then in the patron's
     * list as waiting; a title the library holds is told, and a suggestion past the limit refused.
     */
    @Test
    fun marketplaceSuggestsATitleUpToTheLimit() {
        searchTheMarketplaceForLaHojarasca()
        host.click("La hojarasca")
        val detail = host.findTexts("La primera novela de Macondo.").single().rootView
        detail.findViewById<View>(R.id.marketplace_action_button).performClick()
        host.settle()
        assertEquals("Delete suggestion", detail.findViewById<TextView>(R.id.marketplace_action_button).text)
        detail.findViewById<View>(R.id.close_button).performClick()
        host.settle()
        // Cien años de soledad is in the catalog; the patron's third suggestion passes the seed's limit of two.
        host.current.findViewById<RecyclerView>(R.id.search_results_list).scrollToPosition(1)
        host.settle()
        assertTrue(host.texts().toString(), host.findTexts("Already in the library's catalog").size == 1)
        host.click("Suggest more copies")
        assertTrue(host.texts().toString(), host.findTexts("Too many suggestions").isNotEmpty())
        host.current.findNavController(R.id.nav_host_fragment).popBackStack()
        host.settleUntil { host.findTexts("La hojarasca").isNotEmpty() }
        assertEquals(host.texts().toString(), 2, host.findTexts("Waiting").size)
    }

    /** A title suggested and taken back from the results list can be suggested again from its row. */
    @Test
    fun aSuggestionTakenBackFromTheResultsListCanBeMadeAgain() {
        searchTheMarketplaceForLaHojarasca()
        val button = { generateSequence(host.findTexts("La hojarasca").single() as View) { it.parent as? View }
            .firstNotNullOf { it.findViewById<TextView>(R.id.marketplace_action_button) } }
        val suggest = button().text
        button().performClick()
        host.settle()
        assertEquals("Delete suggestion", button().text)
        button().performClick()
        host.settle()
        assertEquals(suggest, button().text)
    }

    /** Logs in and searches the marketplace, from More's suggestions, for a word that finds La hojarasca. */
    private fun searchTheMarketplaceForLaHojarasca() {
        host.logIn()
        host.openSection(R.id.moreFragment)
        host.click(host.current.getString(R.string.CONTENT_SUGGESTIONS_TITLE))
        host.click(host.current.getString(R.string.SUGGESTIONS_ADD_SUGGESTION))
        host.current.findViewById<EditText>(R.id.search_edit_text).run { setText("García"); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        host.settleUntil { host.findTexts("La hojarasca").isNotEmpty() }
    }
}
