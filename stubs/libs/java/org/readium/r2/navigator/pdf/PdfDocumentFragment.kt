// Stand-in for the Readium Kotlin toolkit's PdfDocumentFragment and PdfDocumentFragmentInput (readium-navigator 2.x); not the library's code.
package org.readium.r2.navigator.pdf

import android.graphics.PointF
import androidx.fragment.app.Fragment
import org.readium.r2.navigator.preferences.Configurable
import org.readium.r2.shared.fetcher.Resource
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication

/** A fragment that shows the pages of one PDF with settings [S]; a PDF engine adapter fills it in. */
abstract class PdfDocumentFragment<S : Configurable.Settings> : Fragment() {

    /** The page shown, from 0. */
    abstract val pageIndex: Int

    abstract fun goToPageIndex(pageIndex: Int, animated: Boolean): Boolean

    abstract fun applySettings(value: S)

    interface Listener {
        fun onPageChanged(pageIndex: Int) {}
        fun onTap(point: PointF): Boolean = false
        fun onResourceLoadFailed(link: Link, error: Resource.Exception) {}
    }
}

/** What a PDF document fragment is made from. */
data class PdfDocumentFragmentInput<S : Configurable.Settings>(
    val publication: Publication,
    val link: Link,
    val initialPageIndex: Int,
    val settings: S,
    val listener: PdfDocumentFragment.Listener?
)
