// Stand-in for the Readium Kotlin toolkit's EpubNavigatorFragment (readium-navigator 2.x); not the library's
// code. It renders nothing of the EPUB's own layout: it shows the plain text of the current reading-order item.
package org.readium.r2.navigator.epub

import android.graphics.PointF
import android.os.Bundle
import android.util.TypedValue
import android.view.ActionMode
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.readium.r2.navigator.Selection
import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.navigator.epub.css.FontStyle
import org.readium.r2.navigator.epub.css.FontWeight
import org.readium.r2.navigator.epub.css.RsProperties
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication

/**
 * Shows one reading-order item at a time. [currentLocator] holds where the reader is; each move to
 * another item reports [PaginationListener.onPageLoaded] then [PaginationListener.onPageChanged].
 */
class EpubNavigatorFragment(
    override val publication: Publication,
    initialLocator: Locator?,
    initialPreferences: EpubPreferences,
    private val listener: Listener?,
    private val paginationListener: PaginationListener?,
    private val configuration: Configuration
) : Fragment(), VisualNavigator {

    interface Listener : VisualNavigator.Listener

    interface PaginationListener {
        fun onPageChanged(pageIndex: Int, totalPages: Int, locator: Locator) {}
        fun onPageLoaded() {}
    }

    /** How the navigator is set up: served assets, fonts, ReadiumCSS variables and JavaScript interfaces. */
    class Configuration private constructor() {
        /**
         * Only stored: the served assets, font declarations, ReadiumCSS properties and JavaScript
         * interfaces set here are never read in this stub, while Readium serves and injects them
         * into its web views.
         */
        var selectionActionModeCallback: ActionMode.Callback? = null
        var servedAssets: List<String> = emptyList()
        var readiumCssRsProperties: RsProperties = RsProperties()
        val fontFamilyDeclarations = mutableMapOf<FontFamily, List<FontFaceDeclaration>>()
        val javascriptInterfaces = mutableMapOf<String, (Link) -> Any?>()

        fun addFontFamilyDeclaration(fontFamily: FontFamily, builder: FontFamilyDeclaration.() -> Unit) {
            fontFamilyDeclarations[fontFamily] = FontFamilyDeclaration().apply(builder).fontFaces
        }

        fun registerJavascriptInterface(name: String, factory: (Link) -> Any?) {
            javascriptInterfaces[name] = factory
        }

        class FontFamilyDeclaration {
            val fontFaces = mutableListOf<FontFaceDeclaration>()

            fun addFontFace(builder: FontFaceDeclaration.() -> Unit) {
                fontFaces += FontFaceDeclaration().apply(builder)
            }
        }

        class FontFaceDeclaration {
            val sources = mutableListOf<Pair<String, Boolean>>()
            var fontStyle: FontStyle? = null
                private set
            var fontWeight: FontWeight? = null
                private set

            fun addSource(path: String, preload: Boolean = false) {
                sources += path to preload
            }

            fun setFontStyle(style: FontStyle) {
                fontStyle = style
            }

            fun setFontWeight(weight: FontWeight) {
                fontWeight = weight
            }
        }

        companion object {
            operator fun invoke(builder: Configuration.() -> Unit): Configuration = Configuration().apply(builder)
        }
    }

    private val readingOrder = publication.readingOrder

    private fun locatorOf(link: Link): Locator {
        val index = readingOrder.indexOfFirst { it.href == link.href.substringBefore('#') }
        return Locator(
            href = link.href.substringBefore('#'),
            type = link.type ?: readingOrder.getOrNull(index)?.type ?: "",
            title = link.title,
            locations = Locator.Locations(
                fragments = listOfNotNull(link.href.substringAfter('#', "").ifEmpty { null }),
                progression = 0.0,
                position = index + 1,
                totalProgression = if (readingOrder.isEmpty()) 0.0 else index.toDouble() / readingOrder.size
            )
        )
    }

    private val locator = MutableStateFlow(
        initialLocator ?: readingOrder.firstOrNull()?.let { locatorOf(it) } ?: Locator(href = "", type = "")
    )
    override val currentLocator: StateFlow<Locator> get() = locator

    private var preferences = initialPreferences
    private var textView: TextView? = null
    private var shownHref: String? = null

    private val currentIndex: Int get() = readingOrder.indexOfFirst { it.href == locator.value.href }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(inflater.context).apply { setTextIsSelectable(true) }
        val gestures = GestureDetector(inflater.context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean = listener?.onTap(PointF(e.x, e.y)) ?: false
        })
        text.setOnTouchListener { _, event -> gestures.onTouchEvent(event); false }
        configuration.selectionActionModeCallback?.let { text.customSelectionActionModeCallback = it }
        textView = text
        applyPreferences()
        return ScrollView(inflater.context).apply { addView(text) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        shownHref = null
        show(locator.value)
    }

    override fun onDestroyView() {
        textView = null
        super.onDestroyView()
    }

    /** Moves to [target], loading its resource's text when it is another resource than the one shown. */
    private fun show(target: Locator) {
        locator.value = target
        val text = textView ?: return
        if (target.href == shownHref) {
            // Pages are always reported as index 0 of 1 in this stub, whereas Readium reports the
            // actual page within the paginated resource.
            paginationListener?.onPageChanged(0, 1, target)
            return
        }
        shownHref = target.href
        val link = readingOrder.firstOrNull { it.href == target.href } ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            val html = withContext(Dispatchers.IO) { publication[link].read().getOrNull() }
            if (shownHref != target.href) return@launch
            text.text = html?.let { Jsoup.parse(String(it, Charsets.UTF_8)).body().wholeText().trim() }.orEmpty()
            paginationListener?.onPageLoaded()
            paginationListener?.onPageChanged(0, 1, target)
        }
    }

    override fun go(locator: Locator, animated: Boolean, completion: () -> Unit): Boolean {
        if (readingOrder.none { it.href == locator.href.substringBefore('#') }) return false
        // The locator's progression and fragment don't scroll the view here, so the text shows
        // from its top; Readium scrolls to them.
        show(locator.copy(href = locator.href.substringBefore('#')))
        completion()
        return true
    }

    override fun go(link: Link, animated: Boolean, completion: () -> Unit): Boolean =
        go(locatorOf(link), animated, completion)

    /**
     * Moves a whole reading-order item at a time, unlike Readium, which in paginated mode turns
     * one page within the resource first.
     */
    override fun goForward(animated: Boolean, completion: () -> Unit): Boolean =
        readingOrder.getOrNull(currentIndex + 1)?.let { go(it, animated, completion) } ?: false

    override fun goBackward(animated: Boolean, completion: () -> Unit): Boolean =
        (if (currentIndex > 0) readingOrder[currentIndex - 1] else null)?.let { go(it, animated, completion) } ?: false

    /**
     * Gives the current locator as it is, where Readium asks the web view for the first visible
     * element.
     */
    override suspend fun firstVisibleElementLocator(): Locator? = locator.value

    /** The text selected in the resource shown, with up to 40 characters on each side; null when none is. */
    suspend fun currentSelection(): Selection? {
        val view = textView ?: return null
        val start = view.selectionStart
        val end = view.selectionEnd
        if (start < 0 || end <= start) return null
        val text = view.text.toString()
        return Selection(
            locator.value.copy(
                text = Locator.Text(
                    before = text.substring(maxOf(0, start - 40), start),
                    highlight = text.substring(start, end),
                    after = text.substring(end, minOf(text.length, end + 40))
                )
            ),
            null
        )
    }

    /** There is no script engine behind this stand-in: nothing is run and null is given back. */
    suspend fun evaluateJavascript(script: String): String? = null

    fun submitPreferences(preferences: EpubPreferences) {
        this.preferences = preferences
        applyPreferences()
    }

    /**
     * Font family, column count, text alignment and publisher styles are ignored in this stub;
     * Readium applies them through ReadiumCSS.
     */
    private fun applyPreferences() {
        val text = textView ?: return
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f * (preferences.fontSize ?: 1.0).toFloat())
        text.setLineSpacing(0f, (preferences.lineHeight ?: 1.2).toFloat())
        val margin = (16 * (preferences.pageMargins ?: 1.0) * text.resources.displayMetrics.density).toInt()
        text.setPadding(margin, margin, margin, margin)
        preferences.textColor?.let { text.setTextColor(it.int) }
        preferences.backgroundColor?.let { text.setBackgroundColor(it.int) }
    }
}
