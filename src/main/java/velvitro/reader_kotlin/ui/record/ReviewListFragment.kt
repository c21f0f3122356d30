/*
 * Shows the reviews from the activity-scoped RecordDetailViewModel's recordDetailState and sends
 * like, dislike and delete taps from the adapter back to that view model. Because the view model
 * belongs to the activity, this list shows whatever record state the record page loaded. State is
 * collected only while the view is started. After the first non-empty list is applied, the list
 * jumps once to the "index" argument.
 */
package velvitro.reader_kotlin.ui.record

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookdetail.adapters.ReviewAction
import app.bookdetail.adapters.ReviewListAdapter
import app.ui.binding.FragmentReviewListBinding
import app.util.setClickListener
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Every review of the title shown on the record page: like or dislike others' reviews, delete
 * one's own, or write a review. It opens scrolled to the review picked on the record page.
 */
class ReviewListFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no view reference
     * after its view is gone.
     */
    private var binding: FragmentReviewListBinding? = null
    private val viewModel: RecordDetailViewModel by activityViewModel()
    /**
     * Guards the one-time jump to the "index" argument. It is a fragment field, not view state, so
     * a view rebuilt while the fragment lives does not jump again.
     */
    private var scrolled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentReviewListBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.toolbar.setNavigationIcon(R.drawable.i_arrow_back_24)
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        val adapter = ReviewListAdapter { review, action ->
            when (action) {
                ReviewAction.LIKE -> viewModel.onReviewVoted(review, true)
                ReviewAction.DISLIKE -> viewModel.onReviewVoted(review, false)
                ReviewAction.DELETE -> viewModel.onReviewDeleted(review)
            }
        }
        binding.reviewRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.reviewRecyclerView.adapter = adapter
        // Both buttons open the same dialog, tagged with its class name, in this fragment's child
        // manager.
        listOf(binding.createReviewButton, binding.createReviewButtonToolbar).forEach {
            it.setClickListener { AddReviewFragment().show(childFragmentManager, AddReviewFragment::class.java.name) }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts from scratch each
            // time it is started again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.recordDetailState.collect { state ->
                    binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.GONE
                    // The count is passed twice: once to pick the plural form, once as the format
                    // argument.
                    binding.numReviews.text = resources.getQuantityString(R.plurals.RECORD_REVIEWS, state.reviews.size, state.reviews.size)
                    // The callback runs after the diff is committed, so the scroll targets
                    // positions that already exist.
                    adapter.submitList(state.reviews) {
                        if (!scrolled && state.reviews.isNotEmpty()) {
                            scrolled = true
                            // A missing "index" reads as 0. Out-of-range values are clamped: index
                            // 7 with 3 reviews scrolls to position 2, and -1 scrolls to 0.
                            binding.reviewRecyclerView.scrollToPosition(requireArguments().getInt("index").coerceIn(0, state.reviews.size - 1))
                        }
                    }
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so nothing touches the view while it is being torn down.
        binding = null
        super.onDestroyView()
    }
}
