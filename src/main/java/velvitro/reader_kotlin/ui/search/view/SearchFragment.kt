/*
 * Renders the activity-scoped SearchViewModel's uiState and carries out its navigation events.
 * Taps go to the view model. Events come back and become nav actions, show or remove the query
 * child fragment, or launch speech recognition, whose text returns through onSearchByText. The
 * filter pager is rebuilt only when the filter names or the home filter change, which pagerFilters
 * tracks. Whether the query panel is open is read from the child fragment manager, which survives
 * view recreation, not from a field.
 */
package velvitro.reader_kotlin.ui.search.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.facet.list.FilterPagerAdapter
import app.search.mapper.SearchHintState
import app.ui.binding.SearchBinding
import app.util.setClickListener
import base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import search.filter.fragment.SearchQueryFragment
import ui.common.setVisible
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel.Navigation

/**
 * The search screen: the search box (which opens the query box with history and suggestions), the
 * field to search in, and the catalog's filters to browse, one page each.
 */
class SearchFragment : BaseFragment() {

    private var binding: SearchBinding? = null
    private val viewModel: SearchViewModel by activityViewModel()
    /**
     * The filter state the current pager was built from. Null means no pager has been built for
     * this view yet.
     */
    private var pagerFilters: SearchViewModel.FilterState? = null

    /**
     * Registered when the fragment is constructed, as the Activity Result API requires. It takes
     * the first recognized alternative and ignores a cancelled result or blank text.
     */
    private val speechToText = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val text = result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()
        if (result.resultCode == Activity.RESULT_OK && !text.isNullOrBlank()) viewModel.onSearchByText(text)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SearchBinding.inflate(inflater, container, false)
        this.binding = binding
        with(binding) {
            // Not focusable, so a tap opens the query fragment instead of the keyboard.
            searchEditText.isFocusable = false
            searchEditText.setClickListener { showQuery(true) }
            voiceSearchButton.setClickListener { viewModel.onSpeechToTextSelected() }
            cleanSearchTextButton.setVisible(false)
            searchFilterType.setClickListener(::showHintPicker)
            searchFilterTypeArrow.setClickListener(::showHintPicker)
            searchAllButton.setClickListener { viewModel.onSearchAllClicked() }
            experiencesButton.setVisible(false)
            connectionErrorBinding.root.setVisible(false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Asked for again on every view creation, not only the first.
        viewModel.loadFilters()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::render)
            }
        }
        // Events whose take() yields null are skipped.
        viewModel.navigation.observe(viewLifecycleOwner) { event -> event.take()?.let(::navigate) }
        // After recreation the child manager restores the query fragment, so the container's
        // visibility follows whether that fragment already exists.
        showQuery(childFragmentManager.findFragmentById(R.id.search_query_container) != null)
    }

    private fun render(state: SearchViewModel.UiState) {
        val binding = binding ?: return
        binding.searchEditText.hint = getString(state.hintState.hintResId)
        binding.searchFilterType.setImageResource(state.hintState.iconRes)
        binding.connectionErrorBinding.root.setVisible(state.isError)
        val filters = state.filterState
        binding.filterTypeGroup.setVisible(filters.searchFilters.isNotEmpty() || filters.homeFilter != null)
        // The loader shows only while there are no filters of either kind and no error. An error
        // shows the error view instead.
        binding.loadingView.setVisible(filters.searchFilters.isEmpty() && filters.homeFilter == null && !state.isError)
        // The pages are built once per set of filters; value counts update inside each page.
        if (pagerFilters?.searchFilters?.map { it.name } != filters.searchFilters.map { it.name } || pagerFilters?.homeFilter != filters.homeFilter) {
            // For example, a state where only value counts changed keeps the same names and home
            // filter, so the pager is not rebuilt.
            pagerFilters = filters
            // Pages are child fragments tied to the view lifecycle, so they go away with this
            // view.
            val adapter = FilterPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, filters.homeFilter, filters.searchFilters)
            binding.filterViewPager.adapter = adapter
            // A new mediator is attached on each rebuild so tab titles match the new adapter's
            // pages.
            TabLayoutMediator(binding.filterTabLayout, binding.filterViewPager) { tab, position ->
                tab.text = adapter.getPageTitle(position)
            }.attach()
        }
    }

    private fun showHintPicker(anchor: View) {
        PopupMenu(requireContext(), anchor).apply {
            // Each item id is the hint's index in entries. The click listener maps it back through
            // entries[item.itemId], so the two depend on the same order.
            SearchHintState.entries.forEachIndexed { index, hint -> menu.add(0, index, index, hint.stringId) }
            setOnMenuItemClickListener { item ->
                viewModel.onSearchHintSelected(SearchHintState.entries[item.itemId])
                // Returning true marks the click as handled.
                true
            }
        }.show()
    }

    private fun showQuery(show: Boolean) {
        val binding = binding ?: return
        val current = childFragmentManager.findFragmentById(R.id.search_query_container)
        // The fragment is added or removed only when its presence differs from show, so repeated
        // calls neither stack copies nor remove a missing one.
        if (show && current == null) {
            childFragmentManager.beginTransaction().replace(R.id.search_query_container, SearchQueryFragment()).commit()
        } else if (!show && current != null) {
            childFragmentManager.beginTransaction().remove(current).commit()
        }
        // Visibility is set even when no transaction was needed, keeping the container in step
        // with the request.
        binding.searchQueryContainer.setVisible(show)
    }

    private fun navigate(navigation: Navigation) {
        when (navigation) {
            is Navigation.Results -> {
                // The query panel is closed before leaving, so coming back shows the search screen
                // itself.
                showQuery(false)
                findNavController().navigate(SearchFragmentDirections.actionSearchFragmentToResultsFragment(navigation.criteria))
            }
            is Navigation.Record -> {
                showQuery(false)
                findNavController().navigate(SearchFragmentDirections.actionSearchFragmentToRecordDetailFragment(navigation.recordId))
            }
            is Navigation.UserList -> {
                showQuery(false)
                findNavController().navigate(SearchFragmentDirections.actionSearchFragmentToUserListDetailFragment(navigation.listId))
            }
            Navigation.CloseQuery -> showQuery(false)
            Navigation.SpeechToText -> speechToText.launch(
                Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                    .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            )
            // Nothing to close on this screen; the results screen handles this event.
            Navigation.CloseFilters -> Unit
        }
    }

    override fun onDestroyView() {
        // The pager is detached before the binding is dropped, and pagerFilters is reset so the
        // next view's first render builds a fresh pager.
        binding?.filterViewPager?.adapter = null
        pagerFilters = null
        binding = null
        super.onDestroyView()
    }
}
