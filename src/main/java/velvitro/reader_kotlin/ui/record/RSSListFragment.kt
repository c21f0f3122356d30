/*
 * Lists, page by page, the RSS items of the record open in the activity-scoped detail view model.
 * The record's id, title and cover are read once when the view is made. The first page is
 * requested at once and later pages come from the list's scrolling, all through
 * RecordRssDetailViewModel.loadData. That view model's LiveData and view state then fill the
 * title, the list, the empty state and the loading view.
 */
package velvitro.reader_kotlin.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ChildRssBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel

/**
 * All the RSS items of the title open on the title page, page by page.
 */
class RSSListFragment : Fragment() {

    private val detailViewModel: RecordDetailViewModel by activityViewModel()
    private val viewModel: RecordRssDetailViewModel by viewModel()
    private var binding: ChildRssBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ChildRssBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // Read once, not collected: if the record's info hasn't arrived yet, title and cover go
        // out as empty strings.
        val state = detailViewModel.recordDetailState.value
        val record = state.info?.record
        // Takes page then size, and hands them to loadData in the reverse order.
        val load = { page: Int, size: Int ->
            viewModel.loadData(state.recordId, record?.title.orEmpty(), record?.coverImageUrl.orEmpty(), size, page)
        }
        binding.imageClose.setOnClickListener { findNavController().navigateUp() }
        // Later pages arrive through this callback as the list scrolls.
        binding.rvListRss.setLoadNextPage { page, size -> load(page, size) }
        viewModel.title.observe(viewLifecycleOwner) { binding.tvTitle.text = it }
        viewModel.records.observe(viewLifecycleOwner) { binding.rvListRss.setRecordItems(it) }
        viewModel.visibilityElements.observe(viewLifecycleOwner) { binding.rvListRss.visibility = it }
        viewModel.visibilityEmptyElements.observe(viewLifecycleOwner) { binding.emptyState.root.visibility = it }
        // The loading view shows only while the view state is Idle.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.viewState.collect { binding.loadingView.setVisible(it is RecordRssDetailViewModel.ViewState.Idle) }
        }
        // Page 0 at the list's default size starts the listing.
        load(0, PaginationRecyclerView.DEFAULT_PAGE_SIZE)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the observers above stop with the view lifecycle.
        binding = null
    }
}
