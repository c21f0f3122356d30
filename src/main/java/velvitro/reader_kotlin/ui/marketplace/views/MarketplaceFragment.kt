/*
 * Lets the patron search titles on sale and suggest purchases, driven by the activity-scoped
 * SearchViewModel. The search field, item clicks and action buttons call into the view model.
 * Paged results go into the adapter, and uiState updates the adapter's suggestions and the count
 * label. While the view is STARTED both flows are collected, and suggestDetail events open or
 * dismiss the detail dialog found by DETAIL_TAG.
 */
package velvitro.reader_kotlin.ui.marketplace.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.MarketplaceBinding
import base.BaseFragment
import kotlinx.coroutines.launch
import marketplace.suggestions.MarketplaceAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel

/**
 * The marketplace (marketplaceFragment): the patron searches titles on sale and suggests the
 * library buy them; a title opens in [PurchaseItemDetailFragment], which shares this activity's
 * SearchViewModel.
 */
class MarketplaceFragment : BaseFragment() {

    private lateinit var binding: MarketplaceBinding
    private val viewModel: SearchViewModel by activityViewModel()
    /**
     * Created with the fragment, so it outlives each view; its callbacks only forward to the view
     * model.
     */
    private val adapter = MarketplaceAdapter(
        onItemClicked = { viewModel.onMarketplaceItemClicked(it) },
        onActionButtonClicked = { viewModel.onMarketplaceActionButtonClicked(it) }
    )
    /**
     * Shows the spinner only while a refresh loads, not while further pages append. It touches
     * binding, which is why onDestroyView removes it.
     */
    private val loadStateListener: (CombinedLoadStates) -> Unit = {
        binding.loadingView.setVisible(it.refresh is LoadState.Loading)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MarketplaceBinding.inflate(inflater, container, false)
        binding.searchResultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResultsList.adapter = adapter
        adapter.addLoadStateListener(loadStateListener)
        // Hidden until the adapter's first refresh reports Loading.
        binding.loadingView.setVisible(false)
        // Every editor action starts a search with the current text; returning true consumes the
        // action.
        binding.searchEditText.setOnEditorActionListener { text, _, _ ->
            viewModel.onMarketplaceSearch(text.text.toString())
            true
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadMarketplace()
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops on STOPPED and starts again on STARTED. The inner launch is needed
            // because uiState.collect suspends and would keep the results flow from being
            // collected.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.marketplaceResults.collect { adapter.submitData(it) } }
                viewModel.uiState.collect { state ->
                    adapter.updateItems(state.purchaseSuggestions, state.canSuggestMore)
                    binding.suggestCountValue.text = state.purchaseSuggestions.size.toString()
                }
            }
        }
        // A true event shows the dialog under DETAIL_TAG, and a false event finds it again by that
        // tag to dismiss it. A null event does nothing.
        viewModel.suggestDetail.observe(viewLifecycleOwner) { event ->
            when (event.take()) {
                true -> PurchaseItemDetailFragment.newInstance().show(childFragmentManager, DETAIL_TAG)
                false -> (childFragmentManager.findFragmentByTag(DETAIL_TAG) as? DialogFragment)?.dismiss()
                null -> {}
            }
        }
        viewModel.marketplaceError.observe(viewLifecycleOwner) { event -> event.take()?.let(::showErrorMessage) }
    }

    override fun onDestroyView() {
        // Removed before the view goes away, because the adapter lives on with the fragment and
        // would otherwise write to a destroyed binding.
        adapter.removeLoadStateListener(loadStateListener)
        super.onDestroyView()
    }

    companion object {
        /**
         * Shared by show and findFragmentByTag, so both must use the same value.
         */
        private const val DETAIL_TAG = "purchase_item_detail"
    }
}
