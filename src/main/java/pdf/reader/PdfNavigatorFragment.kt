package pdf.reader

import android.content.Context
import android.graphics.PointF
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.barteksc.pdfviewer.PDFView
import es.velvitro.pichincha.R
import logging.Logger
import org.readium.adapters.pdfium.navigator.PdfiumSettings
import org.readium.r2.navigator.pdf.PdfDocumentFragment
import org.readium.r2.navigator.preferences.Axis
import org.readium.r2.navigator.preferences.Fit
import org.readium.r2.navigator.preferences.ReadingProgression
import org.readium.r2.shared.fetcher.Resource
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import velvitro.reader_kotlin.ui.reader.fragments.ReaderFragment

/**
 * The PDF reader: shows the publication's PDF in a [PdfReaderFragment] and reports its pages to
 * the view model. Jumps and page turns go to a page of the document.
 */
class PdfNavigatorFragment : ReaderFragment(), PdfReaderFragment.PageListener, PdfDocumentFragment.Listener {

    private val settings = PdfiumSettings(Fit.WIDTH, 8.0, ReadingProgression.LTR, Axis.VERTICAL)

    private val documentFragment: PdfReaderFragment?
        get() = childFragmentManager.findFragmentById(R.id.fragment_reader_container) as? PdfReaderFragment

    override fun onAttach(context: Context) {
        // A document fragment restored with the screen is made again from the publication open.
        childFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
                val state = readerViewModel.publicationState.value
                val publication = state.publication
                return if (className == PdfReaderFragment::class.java.name && publication != null) {
                    createDocumentFragment(publication, state.initialPage)
                } else super.instantiate(classLoader, className)
            }
        }
        super.onAttach(context)
    }

    private fun createDocumentFragment(publication: Publication, page: Int) =
        PdfReaderFragment(publication, publication.readingOrder.first(), page, settings, this, this)

    override fun loadNavigator(publication: Publication, locator: Locator?) {
        val page = readerViewModel.publicationState.value.initialPage
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_reader_container, createDocumentFragment(publication, page))
            .commitNow()
        readerViewModel.onNavigatorLoaded(false)
    }

    override fun go(locator: Locator) {
        documentFragment?.goToPageIndex((locator.locations.position ?: 1) - 1, false)
    }

    override fun turnPage(forward: Boolean) {
        val fragment = documentFragment ?: return
        fragment.goToPageIndex(fragment.pageIndex + if (forward) 1 else -1, true)
    }

    /** The text of each page shown is handed over as it is shown (see [onPageText]). */
    override fun getCurrentPageText() {}

    override fun onPageText(text: String) = readerViewModel.epubPageText(text)

    /** The document is laid out from [settings] alone; nothing is added to its configuration. */
    override fun onConfigured(configurator: PDFView.Configurator) {}

    /** A tap on a page is not a command. */
    override fun onTap(point: PointF): Boolean = false

    override fun onPageChanged(pageIndex: Int) = readerViewModel.onPdfPageChanged(pageIndex)

    override fun onResourceLoadFailed(link: Link, error: Resource.Exception) {
        Logger.e(error)
    }
}
