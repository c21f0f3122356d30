/*
 * Built with newInstance, whose flag chooses bookmarks or notes. onCreateView picks the matching
 * adapter, then collects two activity-scoped states for the view's lifetime: the reader state
 * fills the list and the empty view, and the contents state drives selection mode. Row taps go to
 * onAnnotationSelected. Ticking a row sets that AnnotationUi's selected flag. editNote opens a
 * dialog that saves through onNoteEdited. The binding exists only between onCreateView and
 * onDestroyView.
 */
package app.reader.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.NoteBinding
import app.ui.binding.ReaderAnnotationsFragmentBinding
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import reader.panel.AnnotationAdapter
import reader.panel.AnnotationListAdapter
import reader.panel.BookmarkAdapter
import reader.ui.AnnotationUi
import velvitro.reader_kotlin.ui.reader.ReaderViewModel
import velvitro.reader_kotlin.ui.reader.contents.ContentsViewModel

/**
 * The bookmarks or the notes of the book, as a tab of the contents panel: a tap goes there, the
 * selection mode picks rows to delete, and a note's options edit its text.
 */
class AnnotationFragment : Fragment() {

    companion object {
        private const val ARG_BOOKMARKS = "bookmarks"

        /**
         * The flag is read back with requireArguments in onCreateView, so a fragment created
         * without newInstance fails there.
         */
        fun newInstance(isBookmarks: Boolean) = AnnotationFragment().apply {
            arguments = bundleOf(ARG_BOOKMARKS to isBookmarks)
        }
    }

    /**
     * Both view models are scoped to the activity, so this tab shares reader and contents state
     * with the rest of the panel.
     */
    private val readerViewModel: ReaderViewModel by activityViewModel()
    private val contentsViewModel: ContentsViewModel by activityViewModel()

    private var _binding: ReaderAnnotationsFragmentBinding? = null
    /**
     * This throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ReaderAnnotationsFragmentBinding.inflate(inflater, container, false)
        val isBookmarks = requireArguments().getBoolean(ARG_BOOKMARKS)
        // The flag is written straight onto the AnnotationUi the adapter holds, so the selection
        // lives on those objects rather than in a view model.
        val onSelectedChanged = { annotation: AnnotationUi, selected: Boolean -> annotation.selected = selected }
        // Only the notes adapter gets an options callback; bookmarks cannot be edited here.
        val adapter: AnnotationListAdapter<*> = if (isBookmarks) {
            BookmarkAdapter(onBookmarkClicked = readerViewModel::onAnnotationSelected, onSelectedChanged = onSelectedChanged)
        } else {
            AnnotationAdapter(
                onAnnotationClicked = readerViewModel::onAnnotationSelected,
                onSelectedChanged = onSelectedChanged,
                onOptionsClicked = ::editNote
            )
        }
        binding.annotationsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.annotationsRecyclerView.adapter = adapter

        // Collecting in the view's lifecycle scope stops with the view, before onDestroyView
        // clears the binding.
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChanged lets through only changes to the chosen list, so unrelated
            // reader updates neither redraw the list nor call onInitContents again.
            readerViewModel.readerState
                .map { if (isBookmarks) it.bookmarks else it.notes }
                .distinctUntilChanged()
                .collect { annotations ->
                    adapter.annotations = annotations
                    // An empty list shows the empty view instead of rows.
                    binding.emptyView.root.isVisible = annotations.isEmpty()
                    contentsViewModel.onInitContents()
                }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter follows selection mode as the contents panel switches it on or off.
            contentsViewModel.contentsState.map { it.selectionMode }.distinctUntilChanged().collect {
                adapter.selectionMode = it
            }
        }
        return binding.root
    }

    private fun editNote(annotation: AnnotationUi) {
        val note = NoteBinding.inflate(layoutInflater, null, false)
        // The locator's highlight is shown, falling back to selectedText when the locator or its
        // text is null.
        note.highlightText.text = annotation.locator?.text?.highlight ?: annotation.selectedText
        note.noteText.setText(annotation.note.orEmpty())
        val dialog = AlertDialog.Builder(requireContext()).setView(note.root).create()
        note.saveButton.setOnClickListener {
            // The text is sent exactly as typed, even when empty, and the dialog closes
            // afterwards.
            readerViewModel.onNoteEdited(annotation, null, note.noteText.text.toString())
            dialog.dismiss()
        }
        // Cancel and close both dismiss without saving.
        note.cancelButton.setOnClickListener { dialog.dismiss() }
        note.closeButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so the fragment does not hold the destroyed view.
        _binding = null
    }
}
