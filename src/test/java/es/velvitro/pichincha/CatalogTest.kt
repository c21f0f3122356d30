package es.velvitro.pichincha

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.CatalogRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CatalogTest {

    @get:Rule
    val host = AppHost()

    /** The catalog's home lists the carousels the library serves (six for a patron with recommendations). */
    @Test
    fun catalogShowsTheLibrarysCarousels() {
        host.logIn()
        host.openSection(R.id.catalogFragment)
        val carousels = host.settleUntil { (find(it.window.decorView)?.adapter?.itemCount ?: 0) > 0 }
            .let { find(it.window.decorView)!!.adapter!!.itemCount }
        assertEquals(6, carousels)
    }

    private fun find(v: View): RecyclerView? = when {
        v is RecyclerView && v.adapter is CatalogRecyclerAdapter -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
}
