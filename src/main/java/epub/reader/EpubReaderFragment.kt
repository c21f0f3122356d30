/*
 * Hosts a Readium EPUB navigator inside a reader fragment and relays the page text seen in the
 * WebView back to the reader view model. When a publication is available, updateNavigator builds
 * an EpubNavigatorFactory and installs its fragment factory on the child fragment manager.
 * loadNavigator then uses that factory to create the EpubNavigatorFragment, submits the theme
 * preferences and starts streaming ReaderSettingsViewModel settings into a preferences editor.
 * Page events from the pagination listener evaluate scripts from ScriptSources in the page, and
 * those scripts call back through JsApi, registered as androidBridge, which forwards the text
 * context or the page text to ReaderViewModel. JsApi is created while the navigator configuration
 * is built, so updateNavigator must run before any page callback uses it.
 */
package epub.reader

import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import es.velvitro.pichincha.R
import reader.ui.columnCount
import reader.ui.fontFamilyName
import reader.ui.latoFontName
import reader.ui.notoSansFontName
import reader.ui.notoSansMonoFontName
import reader.ui.resolveColorAttr
import reader.ui.robotoFontName
import reader.ui.textAlign
import reader.ui.tinosFontName
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.reader.ReaderViewModel
import velvitro.reader_kotlin.ui.reader.fragments.ReaderFragment
import velvitro.reader_kotlin.ui.reader.settings.viewmodel.ReaderSettingsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.navigator.epub.EpubNavigatorFactory
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.navigator.epub.EpubPreferences
import org.readium.r2.navigator.epub.EpubPreferencesEditor
import org.readium.r2.navigator.epub.css.FontStyle
import org.readium.r2.navigator.epub.css.FontWeight
import org.readium.r2.navigator.preferences.Color
import org.readium.r2.navigator.preferences.FontFamily
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import org.readium.r2.shared.publication.epub.EpubLayout
import timber.log.Timber
import org.readium.r2.navigator.epub.css.Length
import org.readium.r2.navigator.epub.css.RsProperties

// EpubReaderFragment – main fragment for Epub reading.
// Provides:
//   - Setup and management of EpubNavigatorFragment
//   - Injection of JavaScript helpers
//   - Integration with Readium Epub navigation
//   - Access to the extracted page text via JavaScript and JS interface

class EpubReaderFragment : ReaderFragment(), EpubNavigatorFragment.Listener {

    /**
     * Tag read from resources in onAttach; loadNavigator uses it both to add the navigator
     * fragment and to look that fragment up again.
     */
    private var navigatorTag: String = ""
    /**
     * Publication the current navigatorFactory was built for; loadNavigator compares against it so
     * it does not rebuild what onAttach already built.
     */
    private var publication: Publication? = null
    /**
     * Set by updateNavigator. loadNavigator dereferences it with !!, and that holds there because
     * a null stored publication always differs from the non-null argument, which triggers
     * updateNavigator first.
     */
    private var navigatorFactory: EpubNavigatorFactory? = null
    /**
     * Created inside the navigator configuration lambda in updateNavigator, so reading it before
     * that builder has run throws.
     */
    private lateinit var jsApi: JsApi
    /**
     * True until the first onPageChanged. That first callback only clears the flag, so the
     * first-visible-text script runs from the second page change on.
     */
    private var initialPagination: Boolean = true

    private val settingsViewModel: ReaderSettingsViewModel by activityViewModel()


    /**
     * Editor created in loadNavigator; while it is null, SettingsCollector applies no settings.
     */
    private var settingsState: EpubPreferencesEditor? = null
    /**
     * Base preferences with publisher styles off. They seed both the first submission in
     * loadNavigator and the editor, but the editor does not get the fontSize 0.9 override used in
     * that first submission.
     */
    private var navigatorPreferences: EpubPreferences = EpubPreferences(publisherStyles = false)


    override fun onAttach(context: Context) {
        super.onAttach(context)

        navigatorTag = getString(R.string.epub_navigator_tag)

        val publication = readerViewModel.publicationState.value.publication
        val locator = readerViewModel.publicationState.value.locator
        // The fragment factory has to be installed before the child fragment manager creates or
        // restores the navigator fragment, so it is built here in onAttach whenever the view model
        // already holds a publication.
        if (publication != null) {
            updateNavigator(publication, locator)
        }
    }

    override fun getCurrentPageText() {

        // Calls getVisibleTextFragment, which exists in the page only after onPageLoaded has
        // evaluated its definition. The text arrives later through JsApi.pageText, not as a return
        // value here.
        lifecycleScope.launch {
            // This timestamp pairs with the one logged in JsApi.pageText, bracketing the script
            // round trip.
            Timber.d("GetTextTImer1: " + System.currentTimeMillis())
            (navigator as EpubNavigatorFragment).apply {
                evaluateJavascript("getVisibleTextFragment();")
            }
        }
    }

    override fun loadNavigator(publication: Publication, locator: Locator?) {

        Timber.d("Load epub navigator ")
        if (publication != this.publication) {
            updateNavigator(publication, locator)
        }

        // The fragment is instantiated by class through the factory installed in updateNavigator.
        // commitNow adds it synchronously, so the tag lookups just below can find it immediately.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragment_reader_container, EpubNavigatorFragment::class.java, Bundle(), navigatorTag)
            .commitNow()
        navigator = (childFragmentManager.findFragmentByTag(navigatorTag) as VisualNavigator)
        (childFragmentManager.findFragmentByTag(navigatorTag) as EpubNavigatorFragment)
            .submitPreferences(
                navigatorPreferences.copy(
                    fontSize = 0.9,
                    backgroundColor = Color(requireContext().resolveColorAttr(R.attr.color_502)),
                    textColor = Color(requireContext().resolveColorAttr(R.attr.color_501)),
                )
            )

        // The editor starts from navigatorPreferences, not from the copy submitted above;
        // SettingsCollector later writes into this editor and submits its preferences.
        settingsState = navigatorFactory!!.createPreferencesEditor(navigatorPreferences)

        // Passes true only when the editor reports a fixed layout, and false for any other layout
        // value.
        readerViewModel.onNavigatorLoaded(settingsState?.layout == EpubLayout.FIXED)
        bindTouchNavigation()
        // Settings are observed only after settingsState exists, so the first emission already has
        // an editor to write to.
        observeSettings()
    }

    private fun observeSettings() {
        // The collector runs in the fragment's lifecycleScope rather than the view's, so it lasts
        // until the fragment is destroyed; each loadNavigator call launches another collector.
        lifecycleScope.launch {
            settingsViewModel.settingsUiState.collect(SettingsCollector(this@EpubReaderFragment))
        }
    }

    /**
     * Turns each settings emission into a series of editor writes followed by one
     * submitPreferences call with the editor's combined preferences.
     */
    private inner class SettingsCollector(
        private val fragment: EpubReaderFragment,
    ) : kotlinx.coroutines.flow.FlowCollector<ReaderSettingsViewModel.SettingsUiState> {
        override suspend fun emit(value: ReaderSettingsViewModel.SettingsUiState) {
            // Editor writes are skipped when either the emitted settings or the editor is null,
            // but the reset handling further down still runs.
            value.settings?.let { settings ->
                settingsState?.let { state ->
                    state.fontSize.set(settings.fontSize.size)
                    state.lineHeight.set(settings.interlineSize.percentage)
                    state.pageMargins.set(settings.marginSize.size)
                    // The resulting alignment depends on the reading direction as well as on the
                    // chosen setting.
                    state.textAlign.set(settings.textAlignment.textAlign(value.readingDirection))
                    @OptIn(org.readium.r2.shared.ExperimentalReadiumApi::class)
                    state.fontFamily.set(settings.fontFamily.fontFamilyName())
                    state.columnCount.set(settings.columnsNumber.columnCount())
                    // Both colors are resolved again from the theme attributes on every emission
                    // instead of reusing a value computed earlier.
                    state.textColor.set(Color(fragment.requireContext().resolveColorAttr(R.attr.color_501)))
                    state.backgroundColor.set(Color(fragment.requireContext().resolveColorAttr(R.attr.color_502)))
                    (fragment.navigator as EpubNavigatorFragment).submitPreferences(state.preferences)
                }
            }
            // The reset runs after the preferences are submitted. It clears the reset flag and
            // asks ReaderViewModel to reset its progression calculation.
            if (value.shouldReset) {
                settingsViewModel.resetSettingUpdate()
                readerViewModel.resetCalculateProgression()
            }
        }
    }

    private fun updateNavigator(publication: Publication, locator: Locator?) {
        navigatorFactory = EpubNavigatorFactory(publication)

        // The child fragment manager uses this factory to build the navigator fragment created by
        // class in loadNavigator, passing in the locator, colors, listeners and configuration
        // below.
        childFragmentManager.fragmentFactory =
            navigatorFactory!!.createFragmentFactory(initialLocator = locator,
                initialPreferences = EpubPreferences(
                    backgroundColor = Color(requireContext().resolveColorAttr(R.attr.color_502)),
                    textColor = Color(requireContext().resolveColorAttr(R.attr.color_501)),
                ),
                listener = this,
                paginationListener = object : EpubNavigatorFragment.PaginationListener {
                    override fun onPageChanged(page: Int, total: Int, locator: Locator) {
                        Timber.d("PaginationListener: " + page + " " + total + " " + locator.href)
                        // The first page change after the factory is built is only logged; later
                        // changes capture the first visible text.
                        if (!initialPagination) {
                            viewLifecycleOwner.lifecycleScope.launch {
                                // The locator and href are stored before the script is injected,
                                // because JsApi.updateValue, called by that script, reads them.
                                // firstVisibleElementLocator is a suspend call, hence the
                                // coroutine.
                                jsApi.setLocator(navigator!!.firstVisibleElementLocator())
                                jsApi.setResourceHref(locator.href)

                                // injectJS reads viewLifecycleOwner, which throws when there is no
                                // view, so the injection is skipped in that case.
                                if (view != null) {
                                    injectJS(navigator as EpubNavigatorFragment)
                                }
                            }
                        } else {
                            initialPagination = false
                        }
                        super.onPageChanged(page, total, locator)
                    }

                    override fun onPageLoaded() {
                        Timber.d("PaginationListener: pageLoaded")
                        viewLifecycleOwner.lifecycleScope.launch {
                            (navigator as EpubNavigatorFragment).apply {
                                // Evaluating this source only defines getVisibleTextFragment in
                                // the loaded page; getCurrentPageText calls it later.
                                evaluateJavascript(ScriptSources.getVisibleFragmentScript())
                            }
                        }
                        super.onPageLoaded()
                    }

                },
                configuration = EpubNavigatorFragment.Configuration {
                    selectionActionModeCallback = this@EpubReaderFragment.selectionActionModeCallback
                    // Adds the bundled font files under fonts/ to the assets the navigator serves.
                    servedAssets = servedAssets + "fonts/.*"
                    readiumCssRsProperties = RsProperties(null, null, null, null, null, null, null, Length.Rem(999.0))

                    // Five families are declared, each with one regular-weight, normal-style face
                    // from the assets. Their names come from the FontFamily helpers, and the
                    // settings pick among them through fontFamilyName.
                    addFontFamilyDeclaration(
                        FontFamily.latoFontName(),
                    ) {
                        addFontFace {
                            addSource("fonts/Lato-Regular.ttf")
                            setFontStyle(FontStyle.NORMAL)
                            setFontWeight(FontWeight.NORMAL)
                        }
                    }
                    addFontFamilyDeclaration(
                        FontFamily.notoSansFontName(),
                    ) {
                        addFontFace {
                            addSource("fonts/NotoSans-Regular.ttf", true)
                            setFontStyle(FontStyle.NORMAL)
                            setFontWeight(FontWeight.NORMAL)
                        }
                    }
                    addFontFamilyDeclaration(
                        FontFamily.notoSansMonoFontName()
                    ) {
                        addFontFace {
                            addSource("fonts/NotoSansMono-Regular.ttf")
                            setFontStyle(FontStyle.NORMAL)
                            setFontWeight(FontWeight.NORMAL)
                        }
                    }
                    addFontFamilyDeclaration(
                        FontFamily.robotoFontName()
                    ) {
                        addFontFace {
                            addSource("fonts/Roboto-Regular.ttf")
                            setFontStyle(FontStyle.NORMAL)
                            setFontWeight(FontWeight.NORMAL)
                        }
                    }

                    addFontFamilyDeclaration(
                        FontFamily.tinosFontName()
                    ) {
                        addFontFace {
                            addSource("fonts/Tinos-Regular.ttf")
                            setFontStyle(FontStyle.NORMAL)
                            setFontWeight(FontWeight.NORMAL)
                        }
                    }

                    // The lateinit jsApi is assigned each time this configuration is built, so a
                    // rebuilt navigator gets a new bridge bound to the current view model.
                    jsApi = JsApi(requireContext(), readerViewModel)
                    // Every resource gets the same JsApi instance, and androidBridge is the name
                    // both scripts call.
                    registerJavascriptInterface("androidBridge") { _ -> jsApi }
                })
        // Recorded last, so loadNavigator skips a second rebuild for the same publication.
        this.publication = publication
    }

    // Runs the first-visible-text script once the view lifecycle is available.
    private fun injectJS(navigatorFragment: EpubNavigatorFragment) {
        // Evaluating this source both defines and calls getFirstVisibleTextContext, which reports
        // back through JsApi.updateValue.
        viewLifecycleOwner.lifecycleScope.launch {
            navigatorFragment.evaluateJavascript(ScriptSources.getFirstVisibleScript())
        }
    }

    class JsApi(
        private var context: Context, private val viewModel: ReaderViewModel,
    ) {

        @Volatile
        private var locator: Locator? = null
        @Volatile
        private var resourceHref: String = ""

        fun setResourceHref(value: String) {
            resourceHref = value
        }

        fun setLocator(value: Locator?) {
            locator = value
        }

        @JavascriptInterface
        fun updateValue(before: String, highlight: String, after: String) {

            // The locator is read once, so a concurrent setLocator cannot change it partway
            // through the method.
            val current = locator
            // A null locator is passed on as null. When any of the three strings has
            // non-whitespace content, they replace the locator's text context. When all three are
            // blank, as in the script's error path that sends three empty strings, the locator
            // keeps its own text.
            val textLocator = if (current == null) {
                null
            } else {
                if (!before.isBlank() || !highlight.isBlank() || !after.isBlank()) {
                    current.copy(
                        text = current.text.copy(before = before, highlight = highlight, after = after)
                    )
                } else {
                    current
                }
            }
            // The href comes from the last onPageChanged and pairs with the locator set just
            // before the script ran.
            viewModel.onEpubPageChanged(textLocator, resourceHref)
        }

        @JavascriptInterface
        fun pageText(text: String) {
            Timber.d("GetTextTImer2: " + System.currentTimeMillis())
            // Callback coming from JS with the extracted page text.
            viewModel.epubPageText(text)
        }
    }

    /**
     * Holds the two JavaScript sources evaluated in the navigator's WebView. Both walk the
     * non-blank text nodes of document.body and test visibility against a viewport from 0 to
     * innerWidth and from 0 to innerHeight, using Range.getClientRects. The first-visible source
     * ends with a call to its own function, so evaluating it runs it at once. The visible-fragment
     * source only defines getVisibleTextFragment, which getCurrentPageText invokes later.
     */
    object ScriptSources {

        // script to extract the first visible text in the page
        private val firstVisibleScriptSource =
            """
function getFirstVisibleTextContext() {
    try {
        const viewportTop = 0;
        const viewportBottom = window.innerHeight;
        const viewportLeft = 0;
        const viewportRight = window.innerWidth;
    
        const walker = document.createTreeWalker(
            document.body,
            NodeFilter.SHOW_TEXT,
            {
                acceptNode(node) {
                    return (!node.nodeValue || !node.nodeValue.trim())
                        ? NodeFilter.FILTER_SKIP
                        : NodeFilter.FILTER_ACCEPT;
                }
            }
        );
    
        const LIMIT = 40;
    
        let beforeBuffer = "";
        let highlight = "";
        let afterContext = "";
    
        let foundStart = false;
        let afterCount = 0;
    
        let currentWord = "";
        let currentWordVisibleStartIndex = null;
        let currentWordVisibleAny = false;
    
        while (walker.nextNode()) {
            const node = walker.currentNode;
            const text = node.nodeValue;
    
            for (let i = 0; i < text.length; i++) {
                const char = text[i];
                const isWordChar = /\S/.test(char);
                const prevChar = i > 0 ? text[i - 1] : " ";
                const isStartOfWord = isWordChar && !/\S/.test(prevChar);
    
                const range = document.createRange();
                range.setStart(node, i);
                range.setEnd(node, i + 1);
    
                const rects = range.getClientRects();
                const isVisible = Array.from(rects).some(rect =>
                    rect.bottom > viewportTop &&
                    rect.top < viewportBottom &&
                    rect.right > viewportLeft &&
                    rect.left < viewportRight
                );
    
                if (isStartOfWord) {
                    currentWord = "";
                    currentWordVisibleStartIndex = null;
                    currentWordVisibleAny = false;
                }
    
                if (isWordChar) {
                    currentWord += char;
                    if (isVisible) {
                        currentWordVisibleAny = true;
                        if (currentWordVisibleStartIndex === null) {
                            currentWordVisibleStartIndex = currentWord.length - 1;
                        }
                    }
                } else {
                    if (currentWord) {
                        if (!foundStart) {
                            if (currentWordVisibleStartIndex === 0) {
                                foundStart = true;
                                highlight += currentWord + char;
                            } else {
                                beforeBuffer += currentWord + char;
                                if (beforeBuffer.length > LIMIT) {
                                    beforeBuffer = beforeBuffer.slice(-LIMIT);
                                }
                            }
                        } else if (highlight.length < LIMIT) {
                            highlight += currentWord + char;
                        } else if (afterCount < LIMIT) {
                            afterContext += currentWord + char;
                            afterCount += currentWord.length + 1;
                        }
    
                        currentWord = "";
                        currentWordVisibleStartIndex = null;
                        currentWordVisibleAny = false;
                    }
                }
    
                if (foundStart && afterCount >= LIMIT) {
                    androidBridge.updateValue(beforeBuffer.trimStart(), highlight.trim(), afterContext.trimEnd());
                    return;
                }
            }
    
            if (currentWord) {
                if (!foundStart) {
                    if (currentWordVisibleStartIndex === 0) {
                        foundStart = true;
                        highlight += currentWord + " ";
                    } else {
                        beforeBuffer += currentWord + " ";
                        if (beforeBuffer.length > LIMIT) {
                            beforeBuffer = beforeBuffer.slice(-LIMIT);
                        }
                    }
                } else if (highlight.length < LIMIT) {
                    highlight += currentWord + " ";
                } else if (afterCount < LIMIT) {
                    afterContext += currentWord + " ";
                    afterCount += currentWord.length + 1;
                }
    
                currentWord = "";
                currentWordVisibleStartIndex = null;
                currentWordVisibleAny = false;
            }
    
            if (foundStart && afterCount >= LIMIT) {
                break;
            }
        }
        androidBridge.updateValue(beforeBuffer.trimStart(), highlight.trim(), afterContext.trimEnd());
        return;
    } catch (e) {
        androidBridge.updateValue("", "", "");
    }
}
getFirstVisibleTextContext();
""".trimIndent()

        // script to extract the visible fragment of the whole page
        private val visibleFragmentScriptSource =
            """
    function getVisibleTextFragment(root = document.body, THRESHOLD = 0.5) {
  const viewport = {
    top:    0,
    left:   0,
    bottom: window.innerHeight,
    right:  window.innerWidth
  };

  const intersects = r =>
    r.bottom > viewport.top    && r.top < viewport.bottom &&
    r.right  > viewport.left   && r.left < viewport.right;

  const intersectArea = r => {
    const w = Math.min(r.right,  viewport.right ) - Math.max(r.left, viewport.left);
    const h = Math.min(r.bottom, viewport.bottom) - Math.max(r.top,  viewport.top );
    return w > 0 && h > 0 ? w * h : 0;
  };

  const walker = document.createTreeWalker(
    root,
    NodeFilter.SHOW_TEXT,
    node => node.nodeValue.trim()
            ? NodeFilter.FILTER_ACCEPT
            : NodeFilter.FILTER_REJECT
  );

  const range  = document.createRange();
  let   output = "";

  // Añade `txt` a `output`, metiendo un solo espacio si hace falta
  const push = txt => {
    if (!txt) return;
    if (/\S/.test(txt)) {                 // contiene algo distinto de espacio
      if (output && /\S$/.test(output)) output += " ";
      output += txt;
    } else {
      // es un espacio/salto => evita duplicados
      if (output && /\S$/.test(output)) output += " ";
    }
  };

  while (walker.nextNode()) {
    const node = walker.currentNode;

    // 1${'\u00a0'}¿Algún rectángulo del nodo toca la pantalla?
    range.selectNodeContents(node);
    const nodeRects = range.getClientRects();
    if (![...nodeRects].some(intersects)) continue;

    // 2${'\u00a0'}¿Está TODO el nodo dentro?
    if ([...nodeRects].every(intersects)) {
      push(node.nodeValue);
      continue;
    }

    // 3${'\u00a0'}Parcial → recorrer palabra a palabra
    const txt = node.nodeValue;
    for (let i = 0; i < txt.length;) {

      // ── Espacios ───────────────────────────────
      if (/\s/.test(txt[i])) { push(" "); i++; continue; }

      // ── Palabra ────────────────────────────────
      const start = i;
      while (i < txt.length && /\S/.test(txt[i])) i++;
      const end = i;

      range.setStart(node, start);
      range.setEnd(node, end);

      // % visible de la palabra
      let total = 0, visible = 0;
      for (const r of range.getClientRects()) {
        const area = r.width * r.height;
        total   += area;
        visible += intersectArea(r);
      }

      if (!total || visible / total >= THRESHOLD) {
        push(txt.slice(start, end));
      }
    }
  }

  const visibleText = output.trim();
  androidBridge.pageText(visibleText);
  return visibleText;
}


 """.removePrefix("\n")

        /**
         * The script builds words character by character and picks the first word whose first
         * character has a rect inside the viewport. Earlier words go to before, which is cut to
         * its last 40 characters. That word and the words after it fill highlight until its length
         * reaches at least 40. Further words then fill after until their counted lengths plus one
         * reach 40, and at that point updateValue is called. For example, a word cut at the left
         * edge, with its first letter off-screen, stays in before. Any exception sends three empty
         * strings instead.
         */
        fun getFirstVisibleScript(): String {
            return firstVisibleScriptSource
        }

        /**
         * A node whose rects all touch the viewport is taken whole. A node that is only partly on
         * screen is split into words, and each word is kept when at least half of its rect area
         * lies inside the viewport, or when it has no area at all. For example, a word whose rects
         * total 200 square pixels, 120 of them inside, scores 0.6 and is kept. Runs of whitespace
         * collapse to single spaces, and the trimmed text goes to androidBridge.pageText.
         */
        fun getVisibleFragmentScript(): String {
            return visibleFragmentScriptSource
        }
    }
}
