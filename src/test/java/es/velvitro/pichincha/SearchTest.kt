package es.velvitro.pichincha

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @get:Rule
    val host = AppHost()

    /** The search section's query box, opened as a tap on the search field opens it. */
    private fun queryBox(): EditText {
        host.logIn()
        host.openSection(R.id.record_search_nav_graph)
        host.current.findViewById<View>(R.id.search_edit_text).performClick()
        host.settle()
        return host.current.findViewById<View>(R.id.search_query_container).findViewById(R.id.search_edit_text)
    }

    private fun search(box: EditText, text: String) {
        box.setText(text)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        host.settleUntil { host.findTexts(text).isNotEmpty() || destination() == R.id.searchResultFragment }
    }

    private fun destination() = host.current.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /** Typing in the query box brings the backend's suggestions for the text. */
    @Test
    fun typingSuggestsTitles() {
        val box = queryBox()
        box.setText("quijote")
        host.settleUntil { host.findTexts("Don Quijote de la Mancha").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Don Quijote de la Mancha").isNotEmpty())
    }

    /** A search is kept in the history the query box shows the next time. */
    @Test
    fun aSearchIsKeptInTheHistory() {
        search(queryBox(), "Julio Verne")
        (host.current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        host.settle()
        host.current.findViewById<View>(R.id.search_edit_text).performClick()
        host.settle()
        assertTrue(host.texts().toString(), host.findTexts("Julio Verne").isNotEmpty())
    }

    /** A search lists the matching titles; a tap opens the title's page with its author. */
    @Test
    fun searchListsTheMatchesAndOpensATitle() {
        search(queryBox(), "Julio Verne")
        host.settleUntil { host.findTexts("Veinte mil leguas de viaje submarino").isNotEmpty() }
        assertEquals(R.id.searchResultFragment, destination())
        assertTrue(host.texts().toString(), host.findTexts("La vuelta al mundo en ochenta días").isNotEmpty())
        host.click("Veinte mil leguas de viaje submarino")
        host.settleUntil { destination() == R.id.recordDetailFragment && host.findTexts("Julio Verne").isNotEmpty() }
        assertEquals(R.id.recordDetailFragment, destination())
        assertTrue(host.texts().toString(), host.findTexts("Julio Verne").isNotEmpty())
    }

    /** A value picked among the results' filters and applied narrows the list to the titles that carry it. */
    @Test
    fun aFilterNarrowsTheResults() {
        search(queryBox(), "Julio Verne")
        host.settleUntil { host.findTexts("La vuelta al mundo en ochenta días").isNotEmpty() }
        host.click("Filters")
        host.click("Audiobook")
        host.click("Accept")
        host.settleUntil { host.findTexts("La vuelta al mundo en ochenta días").isEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Veinte mil leguas de viaje submarino").isNotEmpty())
        assertTrue(host.texts().toString(), host.findTexts("La vuelta al mundo en ochenta días").isEmpty())
    }
}
