/*
 * Logs in, opens the book club from the More menu, and checks that the open-clubs heading appears
 * on the screen returned.
 */
package es.velvitro.pichincha

import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The book club. */
@RunWith(RobolectricTestRunner::class)
class BookClubTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsTheClubCarousels() {
        host.logIn()
        val screen = host.openFromMore(R.string.BOOK_CLUB)
        assertNotNull(host.findText(screen.window.decorView, "Clubes abiertos"))
    }
}
