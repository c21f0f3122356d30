package velvitro.reader_kotlin.ui.reader.fragments

import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.reader.annotation.HighlightColor
import es.velvitro.pichincha.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.readium.r2.navigator.VisualNavigator
import org.readium.r2.navigator.epub.EpubNavigatorFragment
import org.readium.r2.shared.publication.Locator
import org.readium.r2.shared.publication.Publication
import velvitro.reader_kotlin.ui.reader.ReaderViewModel

/**
 * The part of the reader screen that shows the publication: it hosts the navigator of one format
 * in its container, loads it again for each publication the view model opens, and passes on page
 * turns, jumps and page changes.
 */
abstract class ReaderFragment : Fragment(), VisualNavigator.Listener {

    protected val readerViewModel: ReaderViewModel by activityViewModel()

    var navigator: VisualNavigator? = null

    private var navigationJob: Job? = null

    /** Shows [publication] from [locator] (or from its start). */
    abstract fun loadNavigator(publication: Publication, locator: Locator?)

    /** Hands the text of the page shown to the view model. */
    abstract fun getCurrentPageText()

    /** Goes to [locator], which the view model gave as a place in the publication shown. */
    protected open fun go(locator: Locator) {
        navigator?.go(locator)
    }

    /** Turns a page forward or backward. */
    protected open fun turnPage(forward: Boolean) {
        if (forward) navigator?.goForward() else navigator?.goBackward()
    }

    /** Adds "highlight" to the menu of a text selection: the selected text becomes a note. */
    val selectionActionModeCallback: ActionMode.Callback = object : ActionMode.Callback {
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
            menu.add(Menu.NONE, R.id.action_highlight, Menu.NONE, R.string.READER_HIGHLIGHT)
            return true
        }

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId != R.id.action_highlight) return false
            viewLifecycleOwner.lifecycleScope.launch {
                (navigator as? EpubNavigatorFragment)?.currentSelection()?.let {
                    readerViewModel.onHighlight(it.locator, HighlightColor.YELLOW)
                }
                mode.finish()
            }
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.fragment_reader_container }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            readerViewModel.publicationState
                .filter { it.publication != null }
                .distinctUntilChangedBy { it.publication }
                .collect { loadNavigator(it.publication!!, it.locator) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { readerViewModel.navigation.collect { go(it) } }
                launch { readerViewModel.pageTurns.collect { turnPage(it) } }
            }
        }
    }

    /** Follows the navigator loaded last: each place it shows is reported to the view model. */
    protected fun bindTouchNavigation() {
        val current = navigator ?: return
        navigationJob?.cancel()
        navigationJob = viewLifecycleOwner.lifecycleScope.launch {
            current.currentLocator.collect { readerViewModel.onEpubPageChanged(it, it.href) }
        }
    }
}
