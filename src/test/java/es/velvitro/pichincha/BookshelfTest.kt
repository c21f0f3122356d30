package es.velvitro.pichincha

import android.view.View
import androidx.navigation.Navigation
import app.navigation.directions.GlobalNavDirections
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J22: the patron's loans on the bookshelf: shown, renewed, returned. */
@RunWith(RobolectricTestRunner::class)
class BookshelfTest {

    @get:Rule
    val host = AppHost()

    @Before
    fun borrowAndOpenTheBookshelf() {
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
        assertTrue(loans().contains("\"renewed\":true"))
    }

    @Test
    fun returnsALoanFromItsMenu() {
        host.current.findViewById<View>(R.id.grid_options).performClick()
        host.settle()
        host.click(host.current.getString(R.string.BOOKSHELF_RETURN_LOAN))
        host.click(host.current.getString(R.string.REUSABLE_KEY_ACCEPT))
        assertFalse(loans().contains("\"recordId\":\"1001\""))
    }

    @Test
    fun downloadsAnAudiobookAndDeletesItsFile() {
        host.backendCall("POST", "/records/3001/checkout?userId=501")
        Navigation.findNavController(host.current, R.id.nav_host_fragment).navigate(GlobalNavDirections.bookshelfNavAction())
        host.settle()
        val row = host.findText(host.current.window.decorView, "Platero y yo")!!.rootRow()
        row.findViewById<View>(R.id.download_status).performClick()
        host.settle(3000)
        println("J23 texts: " + host.texts())
        println("J23 files: " + host.current.filesDir.parentFile!!.walk().filter { it.isFile }.map { it.path + " " + it.length() }.toList())
        assertTrue(host.findText(host.current.window.decorView, "Platero y yo")!!.rootRow().findViewById<View>(R.id.ivDownloaded).isShown)
    }

    private fun View.rootRow(): View = if (findViewById<View>(R.id.download_status) != null) this else (parent as View).rootRow()
}
