package es.velvitro.pichincha

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velvitro.reader_kotlin.ui.reader.ReaderActivity

/** J24 to J28, from a loan opened on the bookshelf, downloaded from the backend and decrypted. */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {

    @get:Rule
    val host = AppHost()

    private fun chapterText(reader: ReaderActivity): TextView? =
        generateSequence(listOf<View>(reader.window.decorView)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<TextView>().firstOrNull { it.text.contains("Párrafo 1 del capítulo") }

    @Test
    fun readsABorrowedEpubDecrypted() {
        val reader = host.openLoan("1001") as ReaderActivity
        assertEquals("Don Quijote de la Mancha", reader.supportActionBar?.title)
        assertNotNull(chapterText(reader))
    }

    @Test
    fun opensABorrowedPdfInThePdfReader() {
        val reader = host.openLoan("2001") as ReaderActivity
        assertEquals("El origen de las especies", reader.supportActionBar?.title)
        assertTrue(reader.supportFragmentManager.findFragmentById(R.id.reader_content) is pdf.reader.PdfNavigatorFragment)
    }

    @Test
    fun largerFontFromTheReadingSettings() {
        val reader = host.openLoan("1001") as ReaderActivity
        val before = chapterText(reader)!!.textSize
        reader.findViewById<View>(R.id.reader_settings_button).performClick()
        host.settle(500)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.font_up).performClick()
        host.settle(500)
        assertTrue(chapterText(reader)!!.textSize > before)
    }

    @Test
    fun bookmarkIsStoredInTheBackend() {
        val reader = host.openLoan("1001") as ReaderActivity
        shadowOf(reader).clickMenuItem(R.id.action_add_bookmark)
        host.settle()
        assertNotEquals("[]", host.backendCall("GET", "/annotations?recordId=1001"))
    }

    @Test
    fun readingPositionIsSavedInTheBackend() {
        val reader = host.openLoan("1001") as ReaderActivity
        reader.findViewById<View>(R.id.accessible_next_page).performClick()
        host.settle()
        // The device keeps the position; the bookshelf sends it when it loads the loans again.
        reader.onBackPressedDispatcher.onBackPressed()
        host.current.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_bookshelf_nav_graph)
        host.settle()
        assertNotEquals("[]", host.backendCall("GET", "/lastUses?userId=501&ids=1001"))
    }
}
