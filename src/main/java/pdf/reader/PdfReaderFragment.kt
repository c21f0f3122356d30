/*
 * Shows one PDF resource of a publication in a PDFView and reports page text, page changes, taps
 * and load failures to optional listeners. Every load, the first from onViewCreated and later ones
 * from applySettings, runs through reloadDocumentAtPage. That method opens the document with
 * PdfDocumentFactory using the reader key, opens a second Pdfium handle for text, and configures
 * the view from the current settings. The reloading and pendingPage fields serialize loads, so a
 * request made during a load is kept and replayed from onLoad. goToPageIndex checks pages against
 * pageCount, which stays 0 until a load has read it.
 */
package pdf.reader

import android.graphics.PointF
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.security.KeyVault
import com.github.barteksc.pdfviewer.PDFView
import org.readium.adapters.pdfium.navigator.PdfiumSettings
import kotlinx.coroutines.launch
import org.readium.r2.navigator.preferences.Axis
import org.readium.r2.navigator.preferences.Fit
import org.readium.r2.navigator.preferences.ReadingProgression
import logging.Logger
import org.benjinus.pdfium.PdfiumSDK
import org.koin.android.ext.android.inject
import org.readium.r2.navigator.pdf.PdfDocumentFragment
import org.readium.r2.shared.fetcher.Resource
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import kotlin.math.roundToInt

/**
 * initialPage is reported as pageIndex until the view can give its own page; either listener may
 * be null, and then its events are dropped.
 */
class PdfReaderFragment(
    private val publication: Publication,
    private val link: Link,
    private val initialPage: Int,
    settings: PdfiumSettings,
    private val pageListener: PageListener?,
    private val pdfListener: PdfDocumentFragment.Listener?
) : PdfDocumentFragment<PdfiumSettings>() {

    /**
     * Receives the text of each displayed page and the [PDFView.Configurator]
     * before the document is loaded.
     */
    interface PageListener {
        fun onPageText(text: String)
        fun onConfigured(configurator: PDFView.Configurator)
    }

    /**
     * Null until the view exists or while pdfView.isRecycled is true; pageIndex then falls back to initialPage.
     */
    private val currentPageOrNull: Int?
        get() = if (!::pdfView.isInitialized || pdfView.isRecycled) null else pdfView.getCurrentPage()

    override val pageIndex: Int get() = currentPageOrNull ?: initialPage

    private val isHorizontalRtl: Boolean
        get() = settings.scrollAxis == Axis.HORIZONTAL && settings.readingProgression == ReadingProgression.RTL

    /**
     * Changed only through applySettings; reloadDocumentAtPage reads it at each load to set the
     * axis, page order, spacing and fit.
     */
    var settings: PdfiumSettings = settings
        get() = field
        private set

    /**
     * Only the most recent page requested during a running load is kept, because each new request
     * overwrites it.
     */
    private var pendingPage: Int? = null

    /**
     * The range is empty while pageCount is 0, so goToPageIndex rejects every page before a document has
     * loaded.
     */
    private fun isValidPageIndex(pageIndex: Int): Boolean =
        (0 until pageCount).contains(pageIndex)

    /**
     * Taken from the document at each reload.
     */
    private var pageCount: Int = 0

    private lateinit var pdfView: PDFView

    // Separate Pdfium handle used to extract the text of the current page.
    private var pdfiumSdk = PdfiumSDK()

    // Descriptor of pdfiumSdk's current text document; closed when a reload opens the next one.
    private var textPfd: ParcelFileDescriptor? = null

    /**
     * True from the start of a reload until onLoad runs or the load throws.
     */
    private var reloading = false

    private fun reloadDocumentAtPage(page: Int) {
        // A load is already running: remember the page to reload once it completes.
        if (reloading) {
            pendingPage = page
            return
        } else reloading = true

        val context = this.context?.applicationContext ?: return
        // The coroutine is tied to the view lifecycle, so it does not outlive the view.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val keyVault: KeyVault by inject()
                val password = keyVault.getReaderKey().let { String(it) }
                val documentFactory = PdfDocumentFactory(context, password)
                // A null password makes the factory use the reader key it was built with; the
                // factory tries the resource as a file, then its bytes.
                val pdfDocument = documentFactory.open(publication[link], null)
                val pfd = ParcelFileDescriptor.open(publication[link].file, ParcelFileDescriptor.MODE_READ_ONLY)
                // The previous text descriptor is closed only now, once a replacement is open.
                textPfd?.close()
                textPfd = pfd
                pdfiumSdk.newDocument(pfd, password)
                pageCount = pdfDocument.pageCount
                // The old document is released before the view is reconfigured with the new one.
                pdfView.recycle()
                // In horizontal RTL mode the page order is reversed, so with 3 pages the view
                // shows 2, 1, 0. onConfigured receives the configurator before defaultPage and the
                // callbacks are set.
                val config = pdfView.fromSource { _, _, _ -> pdfDocument.document }
                    .apply { if (isHorizontalRtl) pages(*(pageCount - 1 downTo 0).toList().toIntArray()) }
                    .swipeHorizontal(settings.scrollAxis == Axis.HORIZONTAL)
                    .spacing(settings.pageSpacing.roundToInt())
                    .also { pageListener?.onConfigured(it) }
                    .defaultPage(page)
                    .onRender { _ ->
                        if (settings.fit == Fit.WIDTH) {
                            // page is the page this reload was started for, not the page shown
                            // when rendering occurs.
                            pdfView.fitToWidth(page)
                            pdfView.jumpTo(page, false)
                        }
                    }
                    .onLoad { pageNumber ->
                        val pending = pendingPage
                        // A request that arrived during this load is replayed now; reloading is
                        // cleared first so that the nested call is not queued again.
                        if (pending != null) {
                            pendingPage = null
                            reloading = false
                            reloadDocumentAtPage(pending)
                        } else {
                            reloading = false
                        }
                    }
                    .onPageChange { pageIndex, pageCount ->
                        val pageText = pdfiumSdk.extractCharacters(pageIndex, 0, pdfiumSdk.countCharactersOnPage(pageIndex)) ?: ""
                        // The text comes from the separate pdfiumSdk handle, covering every
                        // character on the page, and is empty when extraction returns null.
                        pageListener?.onPageText(pageText)
                        pdfListener?.onPageChanged(pageIndex)
                    }
                    .onTap { e -> pdfListener?.onTap(PointF(e.x, e.y)) ?: false }
                config.load()
            } catch (e: Exception) {
                // Cleared so that the next request can start a load instead of being queued.
                reloading = false
                val resourceException = Resource.Exception.wrap(e)
                Logger.e(resourceException)
                pdfListener?.onResourceLoadFailed(link, resourceException)
            }
        }
    }

    override fun goToPageIndex(pageIndex: Int, animated: Boolean): Boolean {
        if (!isValidPageIndex(pageIndex)) {
            return false
        }

        pdfView.jumpTo(pageIndex, animated)
        return true
    }

    override fun applySettings(value: PdfiumSettings) {
        if (this.settings == value) return
        // Read before the settings change so the reload stays on the page currently shown.
        val page = pageIndex
        this.settings = value
        reloadDocumentAtPage(page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pdfView = PDFView(inflater.context, null)
        return pdfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = pageIndex
        reloadDocumentAtPage(page)
    }
}
