/*
 * Loans are opened by record id through host.openLoan: 1001 is an EPUB and 2001 a PDF. Each test
 * acts on the resulting ReaderActivity and checks its views, or uses backendCall to confirm that
 * bookmarks, notes, position and history were stored. chapterText and the PDF test both find views
 * with a breadth-first walk of the window's view tree. Read-aloud runs on Robolectric's
 * TextToSpeech shadow, and the test starts the engine itself.
 */
package es.velvitro.pichincha

import android.speech.tts.TextToSpeech
import android.text.Selection
import android.text.Spannable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.utils.PictureFiles
import com.github.barteksc.pdfviewer.PDFView
import androidx.navigation.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import velvitro.reader_kotlin.ui.reader.ReaderActivity

/** E-books and PDFs read, with their settings, contents, notes, position and read-aloud, from a loan opened on the bookshelf, downloaded from the backend and decrypted. */
@RunWith(RobolectricTestRunner::class)
class ReaderTest {

    @get:Rule
    val host = AppHost()

    /**
     * generateSequence produces one list per depth of the view tree, building each from the
     * children of the previous level's ViewGroups; ifEmpty { null } ends the walk after the
     * deepest level. The first TextView whose text contains the chapter marker is returned, or
     * null if there is none.
     */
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
        // The font button lives in the reading-settings dialog, which is reached as the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.font_up).performClick()
        host.settle(500)
        assertTrue(chapterText(reader)!!.textSize > before)
    }

    @Test
    fun bookmarkIsStoredInTheBackend() {
        val reader = host.openLoan("1001") as ReaderActivity
        shadowOf(reader).clickMenuItem(R.id.action_add_bookmark)
        host.settle()
        // An empty JSON list means no annotations, so any stored bookmark makes the answer differ.
        assertNotEquals("[]", host.backendCall("GET", "/annotations?recordId=1001"))
    }

    @Test
    fun readingIntoTheNextChapterIsSavedAndTheBookReopensThere() {
        val reader = host.openLoan("1001") as ReaderActivity
        reader.findViewById<View>(R.id.accessible_next_page).performClick()
        host.settle()
        assertNotNull(host.findText(reader.window.decorView) { it.contains("Párrafo 1 del capítulo 2") })
        assertNotEquals("0%", reader.findViewById<TextView>(R.id.progress_percentage).text.toString())
        // The device keeps the position; the bookshelf sends it when it loads the loans again.
        reader.onBackPressedDispatcher.onBackPressed()
        // Navigating to the bookshelf graph makes the loans load again, and that load sends the
        // saved position.
        host.current.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_bookshelf_nav_graph)
        host.settle()
        assertTrue(host.backendCall("GET", "/lastUses?userId=501&ids=1001").contains("chapter-2"))
        val history = host.backendCall("GET", "/history/1001?userId=501")
        // This fails if either counter is stored as zero, for example "pagesRead":0, with its
        // trailing comma.
        assertFalse(history, history.contains("\"pagesRead\":0,") || history.contains("\"ebookTimeReading\":0,"))
        host.current.findViewById<RecyclerView>(R.id.bookshelf_recycler_view).getChildAt(0).findViewById<View>(R.id.containerLayout).performClick()
        // Tapping the first bookshelf row reopens the loan, and settle returns the new reader.
        val reopened = host.settle() as ReaderActivity
        assertNotNull(host.findText(reopened.window.decorView) { it.contains("Párrafo 1 del capítulo 2") })
    }

    @Test
    fun anEbookReadIsOnTheDeviceUntilItsFileIsDeleted() {
        (host.openLoan("1001") as ReaderActivity).onBackPressedDispatcher.onBackPressed()
        host.current.findNavController(R.id.nav_host_fragment).navigate(R.id.action_global_bookshelf_nav_graph)
        host.settle()
        // streams is a lazy Sequence, so each any() scans the downloads folder again; the same
        // value therefore checks that the files are present before deletion and gone after it.
        val streams = PictureFiles.getApplicationLocationDownloads().walk().filter { it.isFile && it.name.startsWith("1001") }
        assertTrue(streams.any() && host.current.findViewById<View>(R.id.ivDownloaded).isShown)
        host.current.findViewById<View>(R.id.grid_options).performClick()
        host.settle(500)
        host.click(host.current.getString(R.string.BOOKSHELF_DELETE_FILE))
        assertFalse(streams.any() || host.current.findViewById<View>(R.id.ivDownloaded).isShown)
    }

    @Test
    fun noteOnAHighlightIsStoredInTheBackend() {
        val reader = host.openLoan("1001") as ReaderActivity
        val text = chapterText(reader)!!
        // The first ten characters are selected so that the selection action mode has text to
        // highlight.
        Selection.setSelection(text.text as Spannable, 0, 10)
        // The action mode starts with the view's own selection callback, and the highlight item is
        // then clicked through that same callback.
        val selection = text.startActionMode(text.customSelectionActionModeCallback)!!
        text.customSelectionActionModeCallback.onActionItemClicked(selection, selection.menu.findItem(R.id.action_highlight))
        host.settle()
        reader.findViewById<View>(R.id.contents_button).performClick()
        host.settle(500)
        (host.findTexts(reader.getString(R.string.READER_NOTES)).first().parent as View).performClick()
        host.settle(500)
        reader.findViewById<View>(R.id.more_actions).performClick()
        val note = ShadowDialog.getLatestDialog()
        note.findViewById<EditText>(R.id.note_text).setText("Releer este pasaje")
        note.findViewById<View>(R.id.save_button).performClick()
        host.settle()
        assertTrue(host.backendCall("GET", "/annotations?recordId=1001").contains("Releer este pasaje"))
    }

    @Test
    fun pdfShowsItsPagesAndTheirText() {
        val reader = host.openLoan("2001") as ReaderActivity
        // This uses the same breadth-first walk as chapterText, this time looking for the PDF
        // view.
        val pdf = generateSequence(listOf<View>(reader.window.decorView)) { views -> views.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.ifEmpty { null } }
            .flatten().filterIsInstance<PDFView>().first()
        assertEquals(4, pdf.pageCount)
        reader.findViewById<View>(R.id.accessible_next_page).performClick()
        host.settle()
        // currentPage counts from 0, so one next-page tap from the first page gives 1.
        assertEquals(1, pdf.currentPage)
        reader.findViewById<View>(R.id.tts_button).performClick()
        host.settle(500)
        assertEquals("Capítulo 1", reader.findViewById<TextView>(R.id.tts_text).text.toString())
    }

    @Test
    fun readAloudReadsThePageWithAndroidTextToSpeech() {
        val reader = host.openLoan("2001") as ReaderActivity
        reader.findViewById<View>(R.id.tts_button).performClick()
        host.settle(500)
        // Paused and moved on to the next line while the system's speech engine (Robolectric's) starts.
        reader.findViewById<View>(R.id.play_pause_button).performClick()
        reader.findViewById<View>(R.id.next).performClick()
        val engine = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        // The pause and next taps happen before the engine reports that it is ready, because the
        // init listener is only called here, by hand, with SUCCESS.
        engine.onInitListener.onInit(TextToSpeech.SUCCESS)
        reader.findViewById<View>(R.id.play_pause_button).performClick()
        host.settle(500)
        // spokenTextList records each utterance in order, and only these two lines are spoken.
        assertEquals(listOf("Charles Darwin", "La teoría de la evolución por selección natural."), engine.spokenTextList)
        // Read through, the overlay goes; read again and stopped.
        assertFalse(reader.findViewById<View>(R.id.tts_text).isShown)
        reader.findViewById<View>(R.id.tts_button).performClick()
        reader.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(engine.isStopped)
        // Leaving the reader lets the speech engine go.
        reader.finish()
        host.settle()
        // Shutdown happens only once the finished reader has settled.
        assertTrue(engine.isShutdown)
    }
}
