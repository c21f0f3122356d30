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
import config.PdfSettings
import kotlinx.coroutines.launch
import layout.Axis
import layout.Fit
import layout.ReadingProgression
import logging.Logger
import org.benjinus.pdfium.PdfiumSDK
import org.koin.android.ext.android.inject
import org.readium.r2.navigator.pdf.a_2
import org.readium.r2.shared.fetcher.Resource
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Publication
import kotlin.math.roundToInt

class PdfReaderFragment(
    private val publication: Publication,
    private val link: Link,
    private val initialPage: Int,
    settings: PdfSettings,
    private val pageListener: PageListener?,
    private val pdfListener: a_2.a_3?
) : a_2<PdfSettings>() {

    /**
     * Receives the text of each displayed page and the [PDFView.Configurator]
     * before the document is loaded.
     */
    interface PageListener {
        fun onPageText(text: String)
        fun onConfigured(configurator: PDFView.Configurator)
    }

    /**
     * Null until the view exists or while pdfView.E() is true; S2 then falls back to initialPage.
     */
    private val currentPageOrNull: Int?
        get() = if (!::pdfView.isInitialized || pdfView.E()) null else pdfView.getCurrentPage()

    override fun S2(): Int = currentPageOrNull ?: initialPage

    private val isHorizontalRtl: Boolean
        get() = settings.f() == Axis.HORIZONTAL && settings.e() == ReadingProgression.RTL

    var settings: PdfSettings = settings
        get() = field
        private set

    private var pendingPage: Int? = null

    /**
     * The range is empty while pageCount is 0, so T2 rejects every page before a document has
     * loaded.
     */
    private fun isValidPageIndex(pageIndex: Int): Boolean =
        (0 until pageCount).contains(pageIndex)

    private var pageCount: Int = 0

    private lateinit var pdfView: PDFView

    // Separate Pdfium handle used to extract the text of the current page.
    private var pdfiumSdk = PdfiumSDK()

    private var reloading = false

    /**
     * Loads are serialized: while one runs, only the latest requested page is kept, and earlier
     * pending requests are overwritten.
     */
    private fun reloadDocumentAtPage(page: Int) {
        // A load is already running: remember the page to reload once it completes.
        if (reloading) {
            pendingPage = page
            return
        } else reloading = true

        val context = this.context?.applicationContext ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val keyVault: KeyVault by inject()
                val password = keyVault.getReaderKey().let { String(it) }
                val documentFactory = PdfDocumentFactory(context, password)
                val pdfDocument = documentFactory.open(publication[link], null)
                // A second handle on the same file and password lets page text be read apart from
                // the view's document.
                val pfd = ParcelFileDescriptor.open(publication[link].file, ParcelFileDescriptor.MODE_READ_ONLY)
                pdfiumSdk.d(pfd, password)
                // Set before the configurator is built, because the reversed page order below
                // depends on it.
                pageCount = pdfDocument.pageCount
                pdfView.T()
                // For horizontal right-to-left reading, pages are listed backwards, e.g. a
                // pageCount of 3 gives 2, 1, 0. The listener gets the configurator before the
                // start page is set and loading begins.
                val config = pdfView.B { _, _, _ -> pdfDocument.document }
                    .apply { if (isHorizontalRtl) l(*(pageCount - 1 downTo 0).toList().toIntArray()) }
                    .n(settings.f() == Axis.HORIZONTAL)
                    .m(settings.d().roundToInt())
                    .also { pageListener?.onConfigured(it) }
                    .f(page)
                    .j { _, _, _ ->
                        if (settings.c() == Fit.WIDTH) {
                            pdfView.A()
                            pdfView.H(page, false)
                        }
                    }
                    .h { pageNumber ->
                        val pending = pendingPage
                        // The flag is cleared first so the follow-up reload starts immediately
                        // instead of being deferred again.
                        if (pending != null) {
                            pendingPage = null
                            reloading = false
                            reloadDocumentAtPage(pending)
                        } else {
                            reloading = false
                        }
                    }
                    .i { pageIndex, pageCount ->
                        val pageText = pdfiumSdk.c(pageIndex, 0, pdfiumSdk.a(pageIndex)) ?: ""
                        pageListener?.onPageText(pageText)
                        pdfListener?.g(pageIndex)
                    }
                    .k { e -> pdfListener?.b(PointF(e.x, e.y)) ?: false }
                config.g()
            } catch (e: Exception) {
                // Any load failure is wrapped as a resource exception, logged and passed to the
                // listener with the link.
                val resourceException = Resource.Exception.a(e)
                Logger.e(resourceException)
                pdfListener?.f(link, resourceException)
            }
        }
    }

    override fun T2(pageIndex: Int, animated: Boolean): Boolean {
        if (!isValidPageIndex(pageIndex)) {
            return false
        }

        pdfView.H(pageIndex, animated)
        return true
    }

    override fun U2(value: PdfSettings) {
        // Equal settings need no reload.
        if (this.settings == value) return
        // The page is read before the settings change so the reload resumes where the reader was.
        val page = S2()
        this.settings = value
        reloadDocumentAtPage(page)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        pdfView = PDFView(inflater.context, null)
        return pdfView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val page = S2()
        reloadDocumentAtPage(page)
    }
}
