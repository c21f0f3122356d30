package es.velvitro.pichincha

import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** J36: the book club. */
@RunWith(RobolectricTestRunner::class)
class BookClubTest {

    private val host = AppHost()

    @After
    fun tearDown() {
        host.stop()
        stopKoin()
    }

    @Test
    fun showsTheClubCarousels() {
        host.logIn()
        val screen = host.openFromMore(R.string.BOOK_CLUB)
        assertNotNull(host.findText(screen.window.decorView, "Clubes abiertos"))
    }
}
