/*
 * Logs in, opens record 1001's page and clicks its cover. The screen that settles must be the
 * image gallery, and its pager adapter must hold three pictures.
 */
package es.velvitro.pichincha

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import velvitro.reader_kotlin.ui.imageGallery.ImageGalleryActivity

/** A title's pictures, full size, from its page. */
@RunWith(RobolectricTestRunner::class)
class ImageGalleryTest {

    @get:Rule
    val host = AppHost()

    @Test
    fun opensATitlesPicturesFromItsCover() {
        host.logIn()
        host.openTitle("1001").findViewById<View>(R.id.cover).performClick()
        val gallery = host.settle() as ImageGalleryActivity
        assertEquals(3, gallery.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
    }
}
