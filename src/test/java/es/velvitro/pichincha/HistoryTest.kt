/*
 * Opens the loan history from the More menu after logging in. One test counts the list's rows and
 * looks for a past title and its progress. The other opens the first row's options menu and picks
 * the statistics entry.
 */
package es.velvitro.pichincha

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The loan history and its certificates. */
@RunWith(RobolectricTestRunner::class)
class HistoryTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsThePastLoans() {
        host.logIn()
        val screen = host.openFromMore(R.string.HISTORY_TITLE)
        // The patron's three past loans must give three rows in the adapter.
        assertEquals(3, screen.findViewById<RecyclerView>(R.id.history_recycler_view).adapter!!.itemCount)
        // the latest first, with how far it went
        assertTrue(host.texts().containsAll(listOf("Fábulas", "100%")))
    }

    @Test
    fun showsAPastLoansStatisticsFromItsMenu() {
        host.logIn()
        val screen = host.openFromMore(R.string.HISTORY_TITLE)
        val list = screen.findViewById<RecyclerView>(R.id.history_recycler_view)
        // The view holder at position 0 is only non-null once the list has bound that row.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.options_button).performClick()
        host.settle()
        host.click(screen.getString(R.string.STATISTICS))
        // Once Statistics is picked, the loading view must be hidden.
        assertFalse(screen.findViewById<View>(R.id.loading_view).isVisible)
    }
}
