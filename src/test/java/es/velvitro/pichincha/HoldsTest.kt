/*
 * Sets up availability with checkouts and holds made directly on the backend, some for patron 503.
 * The tests then act as the logged-in patron 501 through the title page or the holds list. After
 * each action settles, they check 501's checkouts or holds on the backend.
 */
package es.velvitro.pichincha

import android.view.View
import com.google.gson.JsonParser
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Borrowing a title, placing a hold on one out of copies and cancelling it. */
@RunWith(RobolectricTestRunner::class)
class HoldsTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun borrowsATitleFromItsPage() {
        host.logIn()
        host.openTitle("1002").findViewById<View>(R.id.takeHoldButton).performClick()
        host.settle()
        assertTrue(host.backendCall("GET", "/patrons/501/checkouts").contains("\"recordId\":\"1002\""))
    }

    @Test
    fun holdsATitleOutOfCopiesAndCancelsTheHoldFromTheHoldsList() {
        // Patron 503 takes record 1002 first, so the same takeHold button is expected to place a
        // hold for 501 instead of a loan.
        host.backendCall("POST", "/records/1002/checkout?userId=503")
        host.logIn()
        host.openTitle("1002").findViewById<View>(R.id.takeHoldButton).performClick()
        host.settle()
        assertTrue(host.backendCall("GET", "/patrons/501/holds").contains("\"recordId\":\"1002\""))
        // Goes back from the title page before opening the holds list from More.
        host.current.onBackPressed()
        host.settle()
        // One click on the row's options button must be enough for the hold to disappear from the
        // backend.
        host.openFromMore(R.string.HOLDS).findViewById<View>(R.id.options_button).performClick()
        host.settle()
        assertFalse(host.backendCall("GET", "/patrons/501/holds").contains("\"recordId\":\"1002\""))
    }

    @Test
    fun borrowsAHoldOnceItIsAvailable() {
        // The loan id is read as a string to build the return path.
        val loan = JsonParser.parseString(host.backendCall("POST", "/records/1002/checkout?userId=503")).asJsonObject["id"].asString
        host.backendCall("POST", "/records/1002/holds?userId=501")
        // Returning 503's loan frees the copy that 501's hold waits for, so the holds list's main
        // action can borrow it.
        host.backendCall("POST", "/checkouts/$loan/return")
        host.logIn()
        host.openFromMore(R.string.HOLDS).findViewById<View>(R.id.main_action_button).performClick()
        host.settle()
        assertTrue(host.backendCall("GET", "/patrons/501/checkouts").contains("\"recordId\":\"1002\""))
    }
}
