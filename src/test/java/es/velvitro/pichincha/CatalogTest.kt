package es.velvitro.pichincha

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog2.CatalogRecyclerAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
        // each carousel's arrow is read out as going to it
        val arrow = find(host.current.window.decorView)!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.navigateView)
        assertTrue(arrow.contentDescription.toString(), arrow.contentDescription.matches(Regex("Go to .+")))
    }

    /** Made again, as by a rotation, the catalog's banner still opens its title when tapped. */
    @Test
    fun aBannerOpensItsTitleAfterARotation() {
        host.logIn()
        host.openSection(R.id.catalogFragment)
        host.settleUntil { host.findTexts("Letras del Ecuador").isNotEmpty() }
        host.recreate()
        host.settleUntil { host.findTexts("Letras del Ecuador").isNotEmpty() }
        host.current.findViewById<View>(R.id.image_background).performClick()
        host.settle()
        assertTrue(host.texts().toString(), host.findTexts("Add to a list").isNotEmpty())
    }

    private fun find(v: View): RecyclerView? = when {
        v is RecyclerView && v.adapter is CatalogRecyclerAdapter -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
}
