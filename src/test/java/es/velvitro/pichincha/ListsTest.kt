package es.velvitro.pichincha

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListsTest {

    @get:Rule
    val host = AppHost()

    /** The lists section shows the patron's own lists; one opens with its titles. */
    @Test
    fun ownListOpensWithItsTitles() {
        host.logIn()
        host.openSection(R.id.lists_nav_graph)
        host.settleUntil { host.findTexts("Para el viaje").isNotEmpty() }
        host.click("Para el viaje")
        host.settleUntil { host.findTexts("Platero y yo").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Platero y yo").isNotEmpty())
    }

    /** The favourites open from the lists section with the patron's favourite titles. */
    @Test
    fun favouritesShowThePatronsTitles() {
        host.logIn()
        host.openSection(R.id.lists_nav_graph)
        host.current.findViewById<View>(R.id.favoritesHeader).performClick()
        host.settleUntil { host.findTexts("Cumandá").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Cumandá").isNotEmpty())
    }

    /** The authors the patron follows are listed in the lists section. */
    @Test
    fun followedAuthorsAreListed() {
        host.logIn()
        host.openSection(R.id.lists_nav_graph)
        host.settleUntil { host.findTexts("Julio Verne").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Julio Verne").isNotEmpty())
    }

    /** The title's page follows its author; the followed authors' screen unfollows them all. */
    @Test
    fun anAuthorIsFollowedAndUnfollowed() {
        host.logIn()
        host.openTitle("1001")
        host.click("Follow")
        host.settleUntil { host.findTexts("Unfollow").isNotEmpty() }
        host.openSection(R.id.lists_nav_graph)
        host.settleUntil { host.findTexts("Miguel de Cervantes").isNotEmpty() }
        host.current.findViewById<View>(R.id.tvPromptAuthors).performClick()
        host.settle()
        // back from an author's titles, the followed authors show once
        host.click("Julio Verne")
        host.current.onBackPressed()
        host.settle()
        assertEquals(host.texts().toString(), 1, host.findTexts("Julio Verne").size)
        host.click("Actions")
        host.click("Unfollow all authors")
        host.findTexts("Delete").first { it.text == "Delete" }.performClick()
        host.settleUntil { host.findTexts("You follow no authors yet.").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("You follow no authors yet.").isNotEmpty())
    }

    /** A title's page adds the title to one of the patron's lists, which then holds it. */
    @Test
    fun aTitleIsAddedToAList() {
        host.logIn()
        host.openTitle("1001")
        host.click("Add to a list")
        host.settleUntil { host.findTexts("Para el viaje").isNotEmpty() }
        host.click("Para el viaje")
        host.openSection(R.id.lists_nav_graph)
        host.click("Para el viaje")
        host.settleUntil { host.findTexts("Don Quijote de la Mancha").isNotEmpty() }
        assertTrue(host.texts().toString(), host.findTexts("Don Quijote de la Mancha").isNotEmpty())
    }
}
