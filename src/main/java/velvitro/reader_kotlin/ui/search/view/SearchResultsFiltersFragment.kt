/*
 * Shows the search filter panel as a child fragment that shares the parent fragment's
 * SearchViewModel. onCreateView reads the arguments, inflates the binding, optionally recolours
 * the panel for marketplace mode, wires the buttons and creates the filter list adapter, then
 * starts observing. Two sources drive the screen. The uiState flow, collected while the view is
 * started, feeds the filter list and the loading indicator. The onShowAllFilterValues event
 * switches the panel to a full value list that can be searched by text. binding and adapter exist
 * only between onCreateView and onDestroyView.
 */
package velvitro.reader_kotlin.ui.search.view

import android.graphics.PorterDuff
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import app.facet.list.FilterListAdapter
import app.facet.list.FilterValuesAdapter
import app.ui.binding.SearchResultFiltersBinding
import app.util.isWide
import app.util.setClickListener
import app.util.show2
import app.utils.AppUtils
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.search.domain.SearchFilterUI
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setImageRes
import ui.common.setVisible

class SearchResultsFiltersFragment : BaseFragment() {

    companion object {
        private const val ARG_IS_MARKETPLACE = "is_marketplace"
        private const val ARG_SHOW_TOOLBAR_AND_APPLY_FILTERS = "show_toolbar_and_bottom_layout"
        /**
         * The flags are only stored here. They are read back in onCreateView.
         */
        fun newInstance(isMarketPlace: Boolean, showToolbarAndBottomLayout: Boolean): SearchResultsFiltersFragment {
            return SearchResultsFiltersFragment().apply {
                val args = Bundle()
                args.putBoolean(ARG_IS_MARKETPLACE, isMarketPlace)
                args.putBoolean(ARG_SHOW_TOOLBAR_AND_APPLY_FILTERS, showToolbarAndBottomLayout)
                arguments = args
            }
        }
    }

    /**
     * Using the parent fragment as owner makes this the parent's ViewModel instance.
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val viewModel: SearchViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * This is non-null only from onCreateView until onDestroyView.
     */
    private var binding: SearchResultFiltersBinding? = null
    private var adapter: FilterValuesAdapter? = null
    /**
     * This stays false when the fragment has no arguments.
     */
    private var isMarketplace = false

    /**
     *  Marketplace:
     *  - Change title color -> color_117
     *  - Change background color -> color_113
     *  - Remove filters -> color_106
     *  - Separators -> color_118
     *  - ApplyFilters button background -> background_button_border_colored_suggest_view
     *  - ApplyFilters button text color -> white
     */
    private fun applyMarketplaceColors() {
        // This is called only from onCreateView when isMarketplace is set. It overrides the
        // layout's default colours. SRC_IN replaces the icon's own colour with color_114 while
        // keeping its shape.
        with(requireBinding()) {
            // Close button's tint
            listOf(closeButton, closeButtonEnd).forEach { imageView ->
                imageView.setColorFilter(
                    ResourcesCompat.getColor(resources, R.color.color_114, null),
                    PorterDuff.Mode.SRC_IN,
                )
            }

            title.setTextColor(
                ResourcesCompat.getColor(resources, R.color.color_117, null),
            )
            root.background = ResourcesCompat.getDrawable(resources, R.color.color_113, null)
            removeFiltersButton.setTextColor(
                ResourcesCompat.getColor(resources, R.color.color_106, null),
            )
            removeFiltersButton.isAllCaps = false
            // Separators
            listOf(separator, separatorApplyFilters).forEach { separator ->
                separator.background = ResourcesCompat.getDrawable(resources, R.color.color_118, null)
            }
            // ApplyFilters button
            applyFiltersButton.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.background_button_border_colored_suggest_view,
                null,
            )
            applyFiltersButton.setTextColor(
                ResourcesCompat.getColor(resources, R.color.white, null),
            )
        }
    }

    /**
     * This throws if used before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): SearchResultFiltersBinding = binding!!

    private fun observeViewModel() {
        // Collection runs only while the fragment's view is at least STARTED. It is cancelled when
        // the fragment stops and restarts on the next start.
        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view drops below STARTED, and collection restarts
            // from the current state on the next start.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                collectFiltersWhileStarted(this@SearchResultsFiltersFragment)
            }
        }
        viewModel.onShowAllFilterValues.observe(viewLifecycleOwner) {
            // When take() yields null, the event is ignored.
            it.take()?.let { filterUI ->
                requireBinding().title.text = filterUI.title
                setFilterVisibility(true)
                val viewBinding = requireBinding().searchAllFilterValuesLayout
                viewBinding.root.show2()
                // A new adapter is built for each event. Picking a value hides the value list
                // first, then reports the choice with true, then restores the panel title.
                val adapter = FilterListAdapter(
                    onFilterClicked = { filter: SearchFilterUI, filterValue: SearchFilterValueUI ->
                        setFilterVisibility(false)
                        viewModel.onFilterClicked(filter, filterValue, true)
                        requireBinding().title.text = getString(R.string.STRING_SEARCH_FILTERS_TITLE)
                    },
                )
                adapter.submitFilter(filterUI)
                viewBinding.recyclerView.adapter = adapter
            }
        }
    }

    /**
     * This suspends until the collection is cancelled. adapter?. skips the list update if the
     * adapter has already been cleared.
     */
    private suspend fun collectFiltersWhileStarted(fragment: SearchResultsFiltersFragment) {
        fragment.viewModel.uiState.collect { state ->
            fragment.adapter?.submitList(state.filterState.searchFilters)
            // The filter list is hidden both while there are no filter values and in the
            // marketplace wide-screen case.
            fragment.requireBinding().filtersRecyclerView.setVisible(fragment.checkFilterValueVisible(state))
            fragment.requireBinding().loadingView.setVisible(state.isLoading)
        }
    }

    private fun onCloseFiltersClick(view: View) {
        viewModel.onFilterListClosed()
    }

    private fun onApplyFiltersClick(view: View) {
        viewModel.onApplyFiltersClicked()
    }

    private fun onRemoveFiltersClick(view: View) {
        viewModel.onRemoveFiltersClicked()
    }

    private fun checkFilterValueVisible(uiState: SearchViewModel.UiState): Boolean {
        return when {
            // For example, marketplace on a wide screen gives false, marketplace on a narrow
            // screen gives true, and non-marketplace always gives true when values exist.
            uiState.hasFilterValues() -> !isMarketplace || !AppUtils.isWideScreen()
            else -> false
        }
    }

    /**
     * This switches between the full value list (visible) and the normal filter list. The
     * remove-filters button is hidden while the values are shown. The close button shows whenever
     * the values are shown, or on a narrow screen. On a wide screen with visible false it is
     * hidden.
     */
    private fun setFilterVisibility(visible: Boolean) {
        val binding = requireBinding()
        binding.searchAllFilterValuesLayout.root.setVisible(visible)
        binding.removeFiltersButton.setVisible(!visible)
        binding.closeButton.setVisible(visible || !requireContext().isWide())
        binding.closeButton.setImageResource(
            if (visible) R.drawable.i_arrow_back_24 else R.drawable.i_close_24,
        )
        // This replaces the listener set in onCreateView. From the first call on, the close button
        // goes through onToggleCloseClick with the visible value captured here.
        binding.closeButton.setClickListener { onToggleCloseClick(visible, it) }
    }

    private fun onToggleCloseClick(visible: Boolean, view: View) {
        // From the value list, the button acts as back and returns to the filter list. Otherwise
        // it closes the whole filter panel.
        if (visible) {
            requireBinding().title.text = getString(R.string.STRING_SEARCH_FILTERS_TITLE)
            setFilterVisibility(false)
        } else {
            viewModel.onFilterListClosed()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = SearchResultFiltersBinding.inflate(inflater, container, false)
        // The back-arrow icon is set whenever arguments exist, whatever isMarketplace is.
        arguments?.let {
            isMarketplace = it.getBoolean(ARG_IS_MARKETPLACE)
            requireBinding().closeButton.setImageRes(R.drawable.i_arrow_back_24)
        }
        arguments?.let {
            // A single flag controls both the toolbar and the apply-filters bar. Without
            // arguments, both keep the layout's default visibility.
            with(it.getBoolean(ARG_SHOW_TOOLBAR_AND_APPLY_FILTERS)) {
                requireBinding().toolbarLayout.setVisible(this)
                requireBinding().applyFiltersLayout.setVisible(this)
            }
        }
        // This must come after isMarketplace is read from the arguments.
        if (isMarketplace) this.applyMarketplaceColors()
        requireBinding().title.text = getString(R.string.STRING_SEARCH_FILTERS_TITLE)

        // OnClicks
        listOf(requireBinding().closeButtonEnd, requireBinding().closeButton).forEach {
            it.setClickListener { view ->
                onCloseFiltersClick(view)
            }
        }
        requireBinding().applyFiltersButton.setClickListener { view ->
            onApplyFiltersClick(view)
        }
        // The start and end close buttons never show together. Which one shows depends only on
        // screen width.
        requireBinding().closeButton.setVisible(!requireContext().isWide())
        requireBinding().closeButtonEnd.setVisible(requireContext().isWide())
        requireBinding().removeFiltersButton.setClickListener { view ->
            onRemoveFiltersClick(view)
        }
        // The marketplace flag is passed as the adapter's tablet mode.
        adapter = FilterValuesAdapter(
            tablet = isMarketplace,
            onItemSelected = { filter, filterValue ->
                viewModel.onFilterClicked(
                    filter,
                    filterValue,
                    true,
                )
            },
            onShowAll = {
                viewModel.onShowAllFilterValuesClicked(it)
            },
        ).also {
            requireBinding().filtersRecyclerView.adapter = it
        }
        // The adapter and binding are set up before this call, so the first collected state
        // already finds the adapter.
        observeViewModel()
        requireBinding().searchAllFilterValuesLayout.searchEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The recycler's adapter is looked up on every keystroke because each show-all
                    // event installs a new one. Until such an event happens, typed text filters
                    // nothing.
                    val adapter = requireBinding().searchAllFilterValuesLayout.recyclerView.adapter
                    if (adapter is FilterListAdapter) {
                        adapter.filter.filter(s)
                    }
                }

                override fun afterTextChanged(s: Editable?) {
                }
            },
        )
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        // The adapter is detached while the binding still exists. requireBinding would throw once
        // binding is set to null below.
        requireBinding().filtersRecyclerView.adapter = null
        binding = null
    }
}
