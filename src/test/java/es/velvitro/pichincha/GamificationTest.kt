package es.velvitro.pichincha

import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Points, ranking and badges. */
@RunWith(RobolectricTestRunner::class)
class GamificationTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun showsThePatronsScoreAndBadges() {
        host.logIn()
        host.openFromMore(R.string.GAMIFICATION_SECTION_TITLE)
        // all time: three loans (10 points each), a rating (2) and a review (5)
        assertTrue(host.texts().containsAll(listOf("37", "Primer préstamo")))
    }

    /**
     * Where the library enables the ranking, the drawer offers Points and badges and the
     * ranking lists the patrons of the library, then of all libraries.
     */
    @Test
    fun rankingListsThePatronsOfTheLibraryAndOfAllLibraries() {
        val main = host.logIn()
        assertTrue(host.findText(main.findViewById(R.id.drawer), main.getString(R.string.GAMIFICATION_SECTION_TITLE)) != null)
        host.openFromMore(R.string.GAMIFICATION_SECTION_TITLE)
        host.current.findViewById<android.view.View>(R.id.buttonRankingGlobal).performClick()
        val ranking = host.settleUntil { host.findTexts("Lucía Cevallos").isNotEmpty() }
        assertTrue(host.texts().toString(), host.texts().containsAll(listOf("Ana Lucía Torres", "Lucía Cevallos")) && host.findTexts("Mateo").isEmpty())
        ranking.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPagerRankingPanel).currentItem = 1
        assertTrue(host.settleUntil { host.findTexts("Mateo Andrade").isNotEmpty() } === ranking)
    }
}
