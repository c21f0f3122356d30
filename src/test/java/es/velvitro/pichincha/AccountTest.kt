/*
 * Drives the account screens through AppHost as a patron would, by tapping texts and filling
 * fields. Each test logs in first and opens a section from the More menu. The results are checked
 * on screen, or by reading the server directly with backendCall, which sees what the app saved.
 */
package es.velvitro.pichincha

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.webkit.WebView
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import velvitro.reader.information.view.InformationActivity
import velvitro.reader_kotlin.ui.authentication.AuthenticationActivity
import velvitro.reader_kotlin.ui.welretor.view.DeactivateActivity
import java.io.File

/** The patron's account from the More menu: data, log-out, password, guests, groups, help, about. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @get:Rule
    val host = AppHost()

    /**
     * Strings are resolved by whichever activity is on top at the time of the call.
     */
    private fun text(id: Int) = host.current.getString(id)

    @Test
    fun showsTheAccountAndLogsOut() {
        host.logIn()
        host.openFromMore(R.string.ACCOUNT_TITLE)
        assertTrue(host.texts().toString(), host.texts().contains("Ana Lucía Torres"))
        // Scrolls to the menu's last row so the log-out row is laid out; texts() and click() only
        // see views that are shown.
        host.current.findViewById<RecyclerView>(R.id.accountMenu).let { it.scrollToPosition(it.adapter!!.itemCount - 1) }
        host.settle()
        host.click(text(R.string.LOGOUT_BUTTON))
        host.click(text(R.string.REUSABLE_KEY_ACCEPT))
        assertTrue(host.current.toString(), host.current is AuthenticationActivity)
    }

    @Test
    fun changesThePasswordGivenTheCurrentOne() {
        host.logIn()
        host.openFromMore(R.string.ACCOUNT_TITLE)
        // The wrong current password must be rejected first; accepting the error closes it before
        // the second try with the right one.
        changePassword("equivocada", "nueva2025")
        assertTrue(host.texts().toString(), host.texts().contains("The current password is wrong"))
        host.click(text(R.string.REUSABLE_KEY_ACCEPT))
        changePassword("lectura2024", "nueva2025")
        assertTrue(host.texts().toString(), host.texts().contains(text(R.string.USER_DATA_SUCCESS_MESSAGE)))
    }

    private fun changePassword(current: String, new: String) {
        host.click(text(R.string.USER_CHANGE_PASSWORD))
        // The latest dialog is the password form that the click just opened.
        val form = ShadowDialog.getLatestDialog()
        form.findViewById<EditText>(R.id.currentPasswordEditText).setText(current)
        form.findViewById<EditText>(R.id.newPasswordEditText).setText(new)
        host.click(text(R.string.REUSABLE_KEY_ACCEPT))
    }

    @Test
    fun editsTheDataAndTheTutorsEmails() {
        host.logIn()
        host.openFromMore(R.string.ACCOUNT_TITLE)
        host.click(text(R.string.USER_EDIT_DATA))
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Ana Lucía Torres", "ana.torres@example.org", "tutor.torres@example.org")))
        host.current.findViewById<EditText>(R.id.inputEmail).setText("madre.torres@example.org")
        host.click(text(R.string.USER_DATA_ADD_TUTOR))
        // click presses the first view showing the text; the check below expects the new tutor
        // address to be saved and the old one to be gone.
        host.click(text(R.string.REUSABLE_KEY_DELETE))
        host.click(text(R.string.USER_DATA_SAVE))
        // Read from the server rather than the screen, so this proves the save reached it.
        val tutors = host.backendCall("GET", "/patrons/501/tutors")
        assertTrue(tutors, "madre.torres@example.org" in tutors && "tutor.torres@example.org" !in tutors)
    }

    @Test
    fun invitesAGuest() {
        host.logIn()
        host.openFromMore(R.string.ACCOUNT_TITLE)
        host.click(text(R.string.GUESTS_SECTION_TITLE))
        // pasted whole
        host.current.findViewById<EditText>(R.id.inputEmail).setText("invitada@example.org")
        host.click(text(R.string.REUSABLE_KEY_ACCEPT))
        // The response text is the failure message, so a failing run shows what was stored.
        assertTrue(host.backendCall("GET", "/invitations?userId=501"), host.backendCall("GET", "/invitations?userId=501").contains("invitada@example.org"))
        // opened again, the guests screen shows the invitation sent
        host.click(text(R.string.REUSABLE_KEY_ACCEPT))
        // Going back and opening the section again makes the screen reload the list from the
        // server.
        host.current.onBackPressed()
        host.settle()
        host.click(text(R.string.GUESTS_SECTION_TITLE))
        assertTrue(host.texts().toString(), host.texts().contains("invitada@example.org"))
        // one that can't reach the library is told so
        host.click("+ " + text(R.string.GUESTS_EMAIL_PROMPT))
        val rows = host.current.findViewById<RecyclerView>(R.id.rvList)
        // The newly added row is the list's last child.
        rows.getChildAt(rows.childCount - 1).findViewById<EditText>(R.id.inputEmail).setText("otra@example.org")
        // With the server stopped, sending fails and the generic error is expected.
        host.backend.stop()
        host.click(text(R.string.REUSABLE_KEY_ACCEPT))
        assertTrue(host.texts().toString(), host.texts().contains(text(R.string.REUSABLE_KEY_GENERIC_ERROR)))
    }

    @Test
    fun opensHelpAndAbout() {
        host.logIn()
        host.openFromMore(R.string.HELP)
        // trimEnd keeps the joined URL from holding a double slash.
        assertEquals(host.backend.baseUrl().trimEnd('/') + "/opac/info/help", shadowOf(host.current.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
        host.current.onBackPressed()
        host.settle()
        val about = host.openFromMore(R.string.ABOUT_TITLE)
        assertTrue(about.toString(), about is InformationActivity)
        assertEquals(about.getString(R.string.ABOUT_TITLE), about.title)
    }

    @Test
    fun listsTheGroups() {
        host.logIn()
        host.openFromMore(R.string.ACCOUNT_TITLE)
        host.click(text(R.string.GROUPS_SECTION_TITLE))
        assertTrue(host.texts().toString(), host.texts().contains("Club de lectura Quito"))
    }

    @Test
    fun deactivatesADeviceWhenThereAreTooMany() {
        // Registers three devices for the patron before log-in, with it running 0 to 2. The "+" in
        // each query decodes to a space, so the list shows "Tableta 0".
        repeat(3) { host.backendCall("PUT", "/patrons/501/devices?deviceId=tableta-$it&deviceName=Tableta+$it") }
        host.logIn()
        host.click(text(R.string.REUSABLE_KEY_ACCEPT))
        assertTrue(host.current.toString(), host.current is DeactivateActivity)
        assertTrue(host.texts().toString(), host.texts().contains("Tableta 0"))
        host.current.findViewById<View>(R.id.btnDeactivate).performClick()
        host.settle()
        assertTrue(host.texts().toString(), host.texts().contains(text(R.string.DEVICES_STATUS_INACTIVE)))
    }

    @Test
    fun setsAPhotoPickedFromTheGallery() {
        // A different patron, whose record is read below as 503.
        host.logIn("lucia", "quito1809")
        host.openFromMore(R.string.ACCOUNT_TITLE)
        host.current.findViewById<View>(R.id.userPhoto).performClick()
        host.settle()
        // The gallery is another app, so AppHost records its intent in othersStarted instead of
        // launching it.
        host.click(text(R.string.USER_DATA_PHOTO_GALLERY))
        host.settle()
        val photo = File(host.current.cacheDir, "foto.jpeg")
        // Writes a small 32 by 18 JPEG to the cache to act as the picked picture.
        photo.outputStream().use { Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // Hands the file's Uri back as the gallery's result for the last intent sent outside the
        // app.
        shadowOf(host.current).receiveResult(host.othersStarted.last(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        host.settle()
        assertTrue(host.backendCall("GET", "/patrons/503"), host.backendCall("GET", "/patrons/503").contains("/patrons/503/picture"))
        // The drawer's header image must now hold a drawable, which shows the photo reached the
        // main screen.
        assertNotNull(host.current.findViewById<View>(R.id.drawer).findViewById<ImageView>(R.id.user_image).drawable)
    }
}
