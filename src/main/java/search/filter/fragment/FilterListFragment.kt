/*
 * Shows the values of one named search filter, or the home filter, in a list driven by the
 * activity-scoped SearchViewModel's uiState. newInstance stores the filter name and the
 * home-filter flag in the arguments, and onCreateView reads them before it starts collecting.
 * While the view is at least STARTED, every state emission either creates the matching adapter
 * once and attaches it, or updates the existing filter adapter. Filter clicks go back to the view
 * model. The first scroll past the fifth row is reported once.
 */
package search.filter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.facet.list.FilterListAdapter
import app.facet.list.HomeFilterAdapter
import app.ui.binding.FilterListBinding
import kotlinx.coroutines.launch
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FilterListFragment : Fragment() {
    private var binding: FilterListBinding? = null
    private val viewModel: SearchViewModel by activityViewModel()
    private var filterAdapter: FilterListAdapter? = null
    private var homeFilterAdapter: HomeFilterAdapter? = null
    private var filterName: String = ""
    private var isHomeFilter = false
    /**
     * Assigned when the filter adapter is first created; the listener refers to this field to
     * unregister itself.
     */
    private lateinit var onScrollListener: RecyclerView.OnScrollListener

    companion object Factory {
        private const val ARG_FILTER_NAME = "search_filter_name"
        private const val ARG_IS_HOME_FILTER = "is_home_filter"

        fun newInstance(
            filterName: String,
            isHomeFilter: Boolean = false
        ): FilterListFragment {
            val args = Bundle()
            args.putString(ARG_FILTER_NAME, filterName)
            args.putBoolean(ARG_IS_HOME_FILTER, isHomeFilter)
            val fragment = FilterListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FilterListBinding.inflate(inflater, container, false)

        // These values must be set before observeViewModel, because the collector reads them on
        // every emission. If the arguments are missing, the defaults above are used.
        arguments?.let { args ->
            isHomeFilter = args.getBoolean(ARG_IS_HOME_FILTER)
            filterName = args.getString(ARG_FILTER_NAME) ?: ""
        }

        observeViewModel()

        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these lets a recreated view build fresh adapters; otherwise the null checks in
        // the collector would skip attaching an adapter to the new RecyclerView.
        filterAdapter = null
        homeFilterAdapter = null
        requireBinding().recyclerView.adapter = null
        binding = null
    }

    /**
     * Throws if it is used outside the time between onCreateView and onDestroyView.
     */
    private fun requireBinding() = binding!!

    /**
     * Observers
     */

    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start;
            // the adapter null checks stop restarts from creating duplicate adapters.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    val searchFilters = it.filterState.searchFilters
                    // If the state has no home filter yet, nothing is attached and the next
                    // emission tries again. Once the home adapter exists, later emissions take the
                    // else branch and look up filterName among the search filters.
                    if (isHomeFilter && homeFilterAdapter == null) {
                        it.filterState.homeFilter?.let { homeFilter ->
                            homeFilterAdapter = HomeFilterAdapter(homeFilter, onHomeFilterClick = { homeFilterUI, level1ChipUI, level2ChipUI ->
                                viewModel.onHomeFilterClicked(homeFilterUI, level1ChipUI, level2ChipUI)
                            })
                            requireBinding().recyclerView.adapter = homeFilterAdapter
                        }
                    } else {
                        // Skips only this emission when no filter has the fragment's name;
                        // collection continues.
                        val searchFilter = searchFilters.find { it.name == filterName } ?: return@collect

                        if (filterAdapter == null) {
                            filterAdapter = FilterListAdapter(onFilterClicked = { searchFilterUI, searchFilterValue ->
                                viewModel.onFilterClicked(searchFilterUI, searchFilterValue)
                            })
                            requireBinding().recyclerView.adapter = filterAdapter
                            // Reports the scroll once, after the first items have been passed
                            onScrollListener = object : RecyclerView.OnScrollListener() {
                                override fun onScrolled(
                                    recyclerView: RecyclerView,
                                    dx: Int,
                                    dy: Int
                                ) {
                                    super.onScrolled(recyclerView, dx, dy)
                                    // The cast assumes the RecyclerView uses a
                                    // LinearLayoutManager; any other layout manager throws here.
                                    val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                                    val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()
                                    // Position 5 is the sixth row, so the event fires once the
                                    // first five rows have scrolled out of view.
                                    if (firstVisibleItem >= 5) {
                                        viewModel.onFilterListScrolled(filterName)
                                        // Unregistering here keeps the report to once per filter
                                        // adapter; a new view creates a new adapter and a new
                                        // listener.
                                        requireBinding().recyclerView.removeOnScrollListener(onScrollListener)
                                    }
                                }
                            }
                            requireBinding().recyclerView.addOnScrollListener(onScrollListener)
                        }
                        // Runs on every emission, not just the first, so changed filter values
                        // reach the existing adapter.
                        filterAdapter?.submitFilter(searchFilter)
                    }
                }
            }
        }
    }

}
