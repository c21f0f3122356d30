package es.velvitro.pichincha

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @get:Rule
    val host = AppHost()

    /** J19: the lists section shows the patron's own lists; one opens with its titles. */
    @Test
    fun ownListOpensWithItsTitles() {
        host.logIn()
        host.openSection(R.id.lists_nav_graph)
        host.settleUntil { host.findTexts("Para el viaje").isNotEmpty() }
        host.click("Para el viaje")
        host.settleUntil { host.findTexts("Platero y yo").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Platero y yo").isNotEmpty())
    }

    /** J18: the favourites open from the lists section with the patron's favourite titles. */
    @Test
    fun favouritesShowThePatronsTitles() {
        host.logIn()
        host.openSection(R.id.lists_nav_graph)
        host.current.findViewById<View>(R.id.favoritesHeader).performClick()
        host.settleUntil { host.findTexts("Cumandá").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Cumandá").isNotEmpty())
    }

    /** J17: the authors the patron follows are listed in the lists section. */
    @Test
    fun followedAuthorsAreListed() {
        host.logIn()
        host.openSection(R.id.lists_nav_graph)
        host.settleUntil { host.findTexts("Julio Verne").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Julio Verne").isNotEmpty())
    }
}
