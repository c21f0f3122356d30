/*
 * Shows the chapter list of the media player in a RecyclerView, driven by the activity-scoped
 * MediaPlayerViewModel. Taps on a chapter go back to that view model, while two flows feed the
 * adapter: one replaces the chapter list and the other passes the current chapter index and
 * playing flag.
 */
package velvitro.reader_kotlin.ui.mediaplayer.views

import app.mediaplayer.ui.ChapterAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentChaptersBinding
import decorations.SpacingDecoration
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.utils.AppUtils.systemDpToPx

class ChaptersFragment : Fragment() {

    companion object {
        fun newInstance() = ChaptersFragment()
    }

    /**
     * Scoped to the host activity, so other fragments of that activity share this same instance
     * and its state.
     */
    private val viewModel: MediaPlayerViewModel by activityViewModel()
    private lateinit var binding: FragmentChaptersBinding
    private lateinit var adapter: ChapterAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentChaptersBinding.inflate(inflater, container, false)

        // The adapter starts empty and gets its chapters only from the chaptersState collection
        // below.
        adapter = ChapterAdapter(mutableListOf(), requireContext()) { chapter ->
            viewModel.onChapterSelected(chapter)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // Spacing is given in dp and converted to pixels, so it scales with screen density.
        binding.recyclerView.addItemDecoration(
            SpacingDecoration(systemDpToPx(16))
        )

        // Tied to the view's lifecycle; collection is suspended, not
        // cancelled, while below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.chaptersState.collect { chaptersState ->
                adapter.submitChapters(chaptersState.chapters)
            }
        }

        lifecycleScope.launch {
            // This collection is cancelled when the view drops below STARTED and restarts from the
            // flow's current value on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect { state ->
                    adapter.updatePlaybackState(
                        currentChapterIndex = state.chapterIndex,
                        isPlaying = state.isPlaying
                    )
                }
            }
        }

        return binding.root
    }
}
