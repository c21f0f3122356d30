package es.velvitro.pichincha

import android.view.View
import android.webkit.WebView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A title that lives on the web opens its link from its page, and the visit is counted. */
@RunWith(RobolectricTestRunner::class)
class ExternalLinkTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun opensAnExternalLinkTitleFromItsPage() {
        host.logIn()
        val page = host.openTitle("5001")
        fun views() = JsonParser.parseString(host.backendCall("GET", "/records/5001")).asJsonObject["totalViews"].asInt
        val before = views()
        page.findViewById<View>(R.id.takeHoldButton).performClick()
        val link = host.settle()
        assertEquals("https://www.geoportaligm.gob.ec/atlas", shadowOf(link.findViewById<WebView>(R.id.nube_webview)).lastLoadedUrl)
        // The look taken here counts one more.
        assertEquals(before + 2, views())
    }
}
