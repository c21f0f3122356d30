/*
 * Shows a search's paged results, its applied filters as removable chips, and a filters panel.
 * searchOf turns the arguments into a SearchCriteriaParcel for a SearchViewModel scoped to this
 * fragment. That view model's results, uiState and navigation then feed the adapters and the nav
 * actions. The filters panel is a child fragment placed in a wide or phone container by screen
 * width. On phones its container stays hidden until the toolbar filter item is tapped and hides
 * again on CloseFilters. An "arg_list_id" argument skips all this and forwards to the list detail.
 */
package velvitro.reader_kotlin.ui.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.facet.list.FacetAdapter
import app.facet.list.SearchResultsAdapter
import app.search.FieldQuery
import app.search.mapper.toParcelModel
import app.ui.binding.SearchResultBinding
import app.util.isWide
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import record.RecordOrigin
import search.SearchCriteria
import search.SearchField
import ui.common.setVisible
import velvitro.reader_kotlin.ui.lists.models.SearchResultUi
import velvitro.reader_kotlin.ui.search.domain.SearchCriteriaParcel
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel.Navigation

/**
 * A search's results, the filters and text it searches (each can be removed), and the panel of
 * filters that narrows it. The search comes from the arguments: a search built on the search
 * screen, or a subject, author, list of records or the whole catalog asked from elsewhere.
 */
class SearchResultFragment : BaseFragment() {

    private var binding: SearchResultBinding? = null
    /**
     * Scoped to this fragment, unlike the search screen's activity-wide one, so each results
     * screen holds its own search.
     */
    private val viewModel: SearchViewModel by viewModel()
    private var resultsAdapter: SearchResultsAdapter? = null
    private var facetAdapter: FacetAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchResultBinding.inflate(inflater, container, false)
        this.binding = binding
        val args = requireArguments()
        binding.appBarLayout.toolbar.apply {
            // Title precedence: the explicit title, then the subject, then the author, and finally
            // the generic search label.
            title = args.getString("search_value_title") ?: args.getString("search_value_subject")
                ?: args.getString("search_author") ?: getString(R.string.SEARCH)
            setNavigationIcon(R.drawable.i_arrow_back_24)
            setNavigationOnClickListener { findNavController().navigateUp() }
            menu.add(0, FILTERS_ITEM, 0, R.string.STRING_SEARCH_FILTERS_TITLE)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            // Returns true, handling the click, only for the filters item.
            setOnMenuItemClickListener { item -> (item.itemId == FILTERS_ITEM).also { if (it) showFilters(true) } }
        }
        // The add-suggestion callbacks do nothing on this screen.
        resultsAdapter = SearchResultsAdapter(
            onRecordClicked = viewModel::onResultClicked,
            onListClicked = viewModel::onResultClicked,
            onDismissAddSuggestClicked = {},
            onAddSuggestClicked = {}
        )
        binding.searchResultsList.layoutManager = LinearLayoutManager(requireContext())
        binding.searchResultsList.adapter = resultsAdapter
        facetAdapter = FacetAdapter(removable = true, onRemoveFacet = viewModel::onRemoveFacet)
        binding.searchFacetList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.searchFacetList.adapter = facetAdapter
        // The panel goes in the wide container on wide screens and in the phone container
        // otherwise.
        val filtersContainer = if (requireContext().isWide()) R.id.filters_container_wide else R.id.filters_container_phone
        // Added only when the container is empty, so a restored child fragment is not duplicated.
        if (childFragmentManager.findFragmentById(filtersContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(filtersContainer, SearchResultsFiltersFragment.newInstance(false, !requireContext().isWide()))
                .commit()
        }
        binding.filtersContainerWide.setVisible(requireContext().isWide())
        // Starts closed. On wide screens the phone container stays hidden regardless.
        showFilters(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // -1 is the "no list" default, since getInt returns the given default when the key is
        // absent.
        val listId = args.getInt("arg_list_id", -1)
        if (listId != -1) {
            findNavController().navigate(SearchResultFragmentDirections.actionSearchResultFragmentToUserListDetailFragment(listId))
            // Returns before setting any criteria or observers, so this screen only forwards.
            return
        }
        // The criteria are set again on every view creation, from the same arguments.
        viewModel.setSearchCriteria(searchOf(args))
        viewModel.navigation.observe(viewLifecycleOwner) { event -> event.take()?.let(::navigate) }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels a pending submitData when newer paging data arrives.
                launch { viewModel.results.collectLatest { resultsAdapter?.submitData(it) } }
                launch {
                    viewModel.uiState.collect { state ->
                        facetAdapter?.updateFacets(state.appliedFilters)
                        binding?.searchFacetListCard?.setVisible(state.appliedFilters.isNotEmpty())
                    }
                }
                launch {
                    resultsAdapter?.loadStateFlow?.collect { loadStates ->
                        val loading = loadStates.refresh is LoadState.Loading
                        binding?.loadingView?.setVisible(loading)
                        binding?.emptyResult?.root?.setVisible(!loading && resultsAdapter?.itemCount == 0)
                    }
                }
            }
        }
    }

    private fun searchOf(args: Bundle): SearchCriteriaParcel {
        // An explicit "search_params" parcel takes precedence over every other argument.
        BundleCompat.getParcelable(args, "search_params", SearchCriteriaParcel::class.java)?.let { return it }
        // The first present source wins: subject, author, record ids, then list. Subject and
        // author text is quoted, while the unquoted text is what is shown.
        val query = args.getString("search_value_subject")?.let { FieldQuery(SearchField.Subject.prefix, "\"$it\"", it) }
            ?: args.getString("search_author")?.let { FieldQuery(SearchField.Author.prefix, "\"$it\"", it) }
            ?: args.getString("search_value_records_id")?.takeIf { it.isNotEmpty() }?.let { ids ->
                FieldQuery("id:", ids.split(",").joinToString(" OR id:"), args.getString("search_value_title") ?: ids)
            }
            ?: BundleCompat.getParcelable(args, "search_value_listas", SearchResultUi::class.java)?.let { list ->
                FieldQuery("id:", list.recordIds.joinToString(" OR id:"), list.name)
            }
        // With no source, query is null and the search covers the catalog, limited to
        // "search_value_catalog_id" when that is present.
        return SearchCriteria(queryParam = query, collectionId = args.getString("search_value_catalog_id")).toParcelModel()
    }

    private fun showFilters(show: Boolean) {
        // Affects only the phone container; wide screens keep their panel shown in onCreateView.
        binding?.filtersContainerPhone?.setVisible(show && !requireContext().isWide())
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.Record -> findNavController().navigate(
                SearchResultFragmentDirections.actionSearchResultFragmentToRecordDetailFragment(navigation.recordId, RecordOrigin.SEARCH.value)
            )
            is Navigation.UserList -> findNavController().navigate(
                SearchResultFragmentDirections.actionSearchResultFragmentToUserListDetailFragment(navigation.listId)
            )
            Navigation.CloseFilters -> showFilters(false)
            else -> Unit
        }
    }

    override fun onDestroyView() {
        // Adapters are detached from the lists before the binding and adapter fields are dropped.
        binding?.searchResultsList?.adapter = null
        binding?.searchFacetList?.adapter = null
        resultsAdapter = null
        facetAdapter = null
        binding = null
        super.onDestroyView()
    }

    companion object {
        /**
         * Menu item id compared in the toolbar's click listener.
         */
        private const val FILTERS_ITEM = 1
    }
}
