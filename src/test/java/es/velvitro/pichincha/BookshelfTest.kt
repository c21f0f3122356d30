/*
 * Tests the bookshelf on loans created directly on the backend. Before each test, record 1001 is
 * checked out for patron 501 ahead of login, so the bookshelf's first load already lists it. Each
 * test then acts through the screen and checks the backend's checkouts, or the audio files on
 * disk, after the click has settled.
 */
package es.velvitro.pichincha

import android.view.View
import app.utils.PictureFiles
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import app.navigation.directions.GlobalNavDirections
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The patron's loans on the bookshelf: shown, renewed, returned; an audiobook downloaded and its files deleted. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {

    @get:Rule
    val host = AppHost()

    @Before
    fun borrowAndOpenTheBookshelf() {
        // The checkout comes before logIn so the loan is there when the bookshelf first loads.
        host.backendCall("POST", "/records/1001/checkout?userId=501")
        host.logIn()
        Navigation.findNavController(host.current, R.id.nav_host_fragment).navigate(GlobalNavDirections.bookshelfNavAction())
        host.settle()
    }

    private fun loans() = host.backendCall("GET", "/patrons/501/checkouts")

    @Test
    fun renewsALoan() {
        assertNotNull(host.findText(host.current.window.decorView, "Don Quijote de la Mancha"))
        host.current.findViewById<View>(R.id.renew_load).performClick()
        host.settle()
        // The match is on raw JSON text, so it depends on the backend writing no space after the
        // colon.
        assertTrue(loans().contains("\"renewed\":true"))
    }

    @Test
    fun returnsALoanFromItsMenu() {
        host.current.findViewById<View>(R.id.grid_options).performClick()
        host.settle()
        host.click(host.current.getString(R.string.BOOKSHELF_RETURN_LOAN))
        host.click(host.current.getString(R.string.REUSABLE_KEY_ACCEPT))
        // Accepting the confirmation must leave no checkout for record 1001.
        assertFalse(loans().contains("\"recordId\":\"1001\""))
    }

    @Test
    fun downloadsAnAudiobookAndDeletesItsFiles() {
        host.backendCall("POST", "/records/3001/checkout?userId=501")
        // The second loan is made after the bookshelf already loaded, so the test logs in and
        // opens the bookshelf again to list the audiobook.
        host.logIn()
        Navigation.findNavController(host.current, R.id.nav_host_fragment).navigate(GlobalNavDirections.bookshelfNavAction())
        host.settle()
        // Scrolls to the last position so its row is bound before audiobookRow searches the view
        // tree.
        host.current.findViewById<RecyclerView>(R.id.bookshelf_recycler_view).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        host.settle(300)
        audiobookRow().findViewById<View>(R.id.download_status).performClick()
        host.settle(3000)
        // walk and filter are lazy, so tracks is a Sequence that walks the folder again on each
        // any(). The same value therefore checks the files both after download and after deletion.
        val tracks = PictureFiles.getApplicationLocationAudios().walk().filter { it.isFile }
        assertTrue(audiobookRow().findViewById<View>(R.id.ivDownloaded).isShown)
        assertTrue(tracks.any())
        audiobookRow().findViewById<View>(R.id.grid_options).performClick()
        host.settle(500)
        host.click(host.current.getString(R.string.BOOKSHELF_DELETE_FILE))
        assertFalse(tracks.any())
    }

    /**
     * Climbs from the title's text through its parents to the first view that contains
     * download_status, which is the row. The sequence ends where a parent is not a View, and first
     * throws if no match was found.
     */
    private fun audiobookRow(): View = generateSequence(host.findText(host.current.window.decorView, "Platero y yo")) { it.parent as? View }
        .first { it.findViewById<View>(R.id.download_status) != null }
}
