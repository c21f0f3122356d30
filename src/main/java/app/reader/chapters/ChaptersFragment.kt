/*
 * Shows the reader's chapters as a vertical list with custom dividers, fed by the reader view
 * model shared with the host activity. Tapping a chapter passes its link to the view model, then
 * closes the contents panel. The list is replaced each time the reader state emits while the view
 * is started.
 */
package app.reader.chapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.FragmentChaptersBinding
import es.velvitro.pichincha.R
import velvitro.reader_kotlin.ui.reader.ReaderViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.readium.r2.shared.publication.Link
import reader.panel.ChapterAdapter

class ChaptersFragment : Fragment() {

	private var _binding: FragmentChaptersBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView.
	 */
	private val binding get() = _binding!!

	/**
	 * Scoped to the activity, so every fragment there gets the same instance.
	 */
	private val viewModel: ReaderViewModel by activityViewModel()

	private var chapterAdapter: ChapterAdapter? = null

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		_binding = FragmentChaptersBinding.inflate(layoutInflater, container, false)
		chapterAdapter = ChapterAdapter(
			onChapterClicked = { chapter: Link ->
				viewModel.onLinkSelected(chapter)
				viewModel.onContentsClosed()
			}
		)

		binding.recyclerView.apply {
			adapter = chapterAdapter
			layoutManager = LinearLayoutManager(requireContext())

			val decoration =
				DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
			val drawable =
				ContextCompat.getDrawable(
					requireContext(),
					R.drawable.line_divider_reader
				)!!
			decoration.setDrawable(drawable)
			addItemDecoration(decoration)
		}


		// Tied to the view lifecycle, so collection is suspended below STARTED and ends with the
		// view.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			viewModel.readerState.collect { state ->
				chapterAdapter?.chapters = state.chapters
			}
		}

		return binding.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// After this, reading binding throws.
		_binding = null
	}

}
