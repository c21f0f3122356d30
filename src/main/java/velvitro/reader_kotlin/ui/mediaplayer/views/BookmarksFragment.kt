package velvitro.reader_kotlin.ui.mediaplayer.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.loan.Bookmark
import app.mediaplayer.ui.BookmarksAdapter
import app.ui.binding.FragmentBookmarksListBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel

/**
 * The loan's audio bookmarks, the second tab of ChapterBookmarkBottomSheet: a touch plays from the
 * bookmark, the bin deletes it.
 */
class BookmarksFragment : Fragment() {

    companion object {
        fun newInstance() = BookmarksFragment()
    }

    private val viewModel: MediaPlayerViewModel by activityViewModel()
    private val bookmarks = mutableListOf<Bookmark>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBookmarksListBinding.inflate(inflater, container, false)
        // The adapter removes the row itself after the callback, so the position still names it here.
        val adapter = BookmarksAdapter(bookmarks, { position -> viewModel.onDeleteBookmark(bookmarks[position]) }) {
            viewModel.onBookmarkSelected(it)
        }
        binding.itemList.layoutManager = LinearLayoutManager(inflater.context)
        binding.itemList.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.bookmarksState.collect { adapter.replaceBookmarks(it) }
            }
        }
        return binding.root
    }
}
