package es.velvitro.pichincha

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurchaseSuggestionsTest {

    @get:Rule
    val host = AppHost()

    /** J20: the More menu opens the patron's purchase suggestions, as the backend keeps them. */
    @Test
    fun moreMenuOpensThePatronsSuggestions() {
        host.logIn()
        host.openSection(R.id.moreFragment)
        host.click(host.current.getString(R.string.CONTENT_SUGGESTIONS_TITLE))
        host.settleUntil { host.findTexts("Los de abajo").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Los de abajo").isNotEmpty())
    }
}
