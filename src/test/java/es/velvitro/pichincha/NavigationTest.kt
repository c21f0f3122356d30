/*
 * Logs in, then drives the main screen's navigation three ways: a bottom-bar item, an entry in the
 * start drawer and an entry inside the More section. After each, it reads the nav controller's
 * current destination.
 */
package es.velvitro.pichincha

import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun bottomBarDrawerAndMoreMenuOpenTheirSections() {
        val main = host.logIn()
        val nav = Navigation.findNavController(main, R.id.nav_host_fragment)
        val bottomBar = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)

        bottomBar.findViewById<View>(R.id.catalogFragment).performClick()
        // The destination is read only after settling, once the click's navigation has had time to
        // run.
        host.settle(300)
        assertEquals(R.id.catalogFragment, nav.currentDestination?.id)

        // Passing false opens the drawer without animation, so its entries can be found at once.
        main.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
        host.findText(main.findViewById(R.id.drawer), main.getString(R.string.LEARNING_PASSPORT_TITLE))!!.performClick()
        host.settle(300)
        assertEquals(R.id.historyFragment, nav.currentDestination?.id)

        bottomBar.findViewById<View>(R.id.moreFragment).performClick()
        host.settle(300)
        // The Holds entry is looked up inside the nav host, where the More fragment's content is
        // shown.
        host.findText(main.findViewById(R.id.nav_host_fragment), main.getString(R.string.HOLDS))!!.performClick()
        host.settle(300)
        assertEquals(R.id.holdsFragment, nav.currentDestination?.id)
    }
}
