/*
 * Shows the user's own lists in a recycler with skeleton placeholders, plus a paged favorites
 * section with its own empty view. The view model owns the list adapter and all data. This
 * fragment collects its view-state flow to toggle the loading and empty views, and observes its
 * LiveData events to update favorites and navigate. Navigation is handed to the host through the
 * nullable callback properties. Every resume reloads both the lists and the favorites, and an OK
 * result from the list editor reloads the lists again.
 */
package velvitro.reader_kotlin.ui.lists.views

import analytics.Analytics
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.applySkeleton
import ui.common.setVisible
import databinding.FragmentOwnUserListsBinding
import es.velvitro.pichincha.R
import app.util.createSkeletonLayout
import favorites.model.Favorite
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.utils.AppUtils

class OwnUserListsFragment : BaseFragment(false) {

    /**
     * The host sets these callbacks. While one is null, the matching navigation event observed in
     * observeNavigation has no effect.
     */
    var onDetailClick: ((Int) -> Unit)? = null
    var onResourceClick: ((String) -> Unit)? = null
    var onSearchRequested: (() -> Unit)? = null

    /**
     * Inflated once, on the first access in onCreateView. Every later access, including after the
     * view is recreated, reuses this same binding.
     */
    private val binding by lazy { FragmentOwnUserListsBinding.inflate(layoutInflater) }
    private val viewModel: OwnUserListsViewModel by viewModel()

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * the Activity Result API requires.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onActivityResult(it)
        }

    /**
     * Null until onCreateView applies it, hence the safe calls in setLoading.
     */
    private var skeleton: Skeleton? = null
    private lateinit var _rootView: View

    companion object {
        fun newInstance(): OwnUserListsFragment = OwnUserListsFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        with(binding) {
            _rootView = root

            favoritesHeader.setOnClickListener { onFavoritesClick(it) }
            btnAddList.setOnClickListener { onAddListClick(it) }
            emptyListsView.textEmptyMessage.text = getString(R.string.LISTS_EMPTY_MY_LISTS_SECTION)
            rvList.adapter = viewModel.adapter
            // Overlays five rows of the skeleton item layout on rvList until setLoading(false)
            // calls showOriginal.
            skeleton = rvList.applySkeleton(
                R.layout.list_item_layout_skeleton,
                5,
                createSkeletonLayout(requireContext())
            )
        }
        return _rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is suspended while the view is not resumed and ends with the view lifecycle,
        // so updateUi never touches views that have been torn down.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            viewModel.viewState.collect(::updateUi)
        }
        setupFavoritesList()
        observeNavigation()
    }

    override fun onResume() {
        // Runs on every resume, not only the first one: favorites restart from their first page
        // and the lists are fetched again.
        reloadData()
        super.onResume()
    }

    private fun setupFavoritesList() = with(binding) {
        rvList.isNestedScrollingEnabled = false
        rvList.layoutManager = LinearLayoutManager(requireContext())
        rvFavorites.setOnItemClickResource { onResourceClick?.invoke(it.id) }

        emptyFavoritesView.bt.text = getString(R.string.LISTS_EMPTY_FAVORITES_LIST)
        emptyFavoritesView.mbt.text = getString(R.string.LISTS_BUTTON_ADD_FAVORITES)
        emptyFavoritesView.mbt.setOnClickListener { onSearchClick(it) }

        // The favorites recycler reports the next page number and its onlyFavorites flag, and both
        // are forwarded unchanged to the view model.
        rvFavorites.setLoadNextPage { onlyFavorites, numPage ->
            viewModel.loadFavorites(numPage, onlyFavorites)
        }
    }

    private fun onSearchClick(view: View) = viewModel.sendRequestSearch()

    /**
     * Scrolls back before reloading, so the freshly loaded first page is what the user sees.
     */
    private fun resetFavoritesView() = with(binding) {
        rvFavorites.scrollToPosition()
        viewModel.loadFavorites()
    }

    private fun onFavoritesClick(view: View) = viewModel.navigateToFavorites()

    private fun onAddListClick(view: View) = viewModel.onClickAddList()

    private fun onActivityResult(result: ActivityResult) {
        // Only RESULT_OK triggers a reload. A cancelled editor leaves the current lists untouched.
        if (result.resultCode == Activity.RESULT_OK) {
            viewModel.loadData()
        }
    }

    private fun updateUi(uiState: OwnUserListsViewModel.ViewState) {
        // Hands every state to runOnUiThread before any view is modified.
        runOnUiThread {
            applyUiState(uiState)
        }
    }

    private fun applyUiState(uiState: OwnUserListsViewModel.ViewState) = with(binding) {
        when (uiState) {
            is OwnUserListsViewModel.ViewState.Content -> {
                setLoading(false)
                // Either condition shows the empty message. For example, emptyData = false with an
                // adapter holding 0 items still shows it.
                emptyListsView.root.isVisible = uiState.emptyData || rvList.adapter?.itemCount == 0
            }
            OwnUserListsViewModel.ViewState.Loading -> {
                setLoading(true)
            }
            OwnUserListsViewModel.ViewState.Error -> {
                setLoading(false)
            }
            // Idle changes nothing, so whatever was visible before stays visible.
            OwnUserListsViewModel.ViewState.Idle -> {}
        }
    }

    private fun setLoading(isLoading: Boolean) {
        with(binding) {
            // Posted to the view's queue, so favorites are hidden while loading and shown
            // otherwise only after the skeleton change below has already run.
            lyFavorites.post { setFavoritesContentVisible(isLoading) }
            // The gradient overlay is toggled only on tablets.
            if (AppUtils.isTablet()) {
                skeletonGradient.setVisible(isLoading)
            }
            if (isLoading) skeleton?.showSkeleton() else skeleton?.showOriginal()
        }
    }

    private fun setFavoritesContentVisible(isLoading: Boolean) {
        binding.lyFavorites.setVisible(!isLoading)
    }

    fun deleteFavorite(favoriteRecord: Favorite) =
        viewModel.deleteFavoriteFromList(favoriteRecord)

    fun deleteRecord(favoriteId: Int, position: Int) =
        viewModel.deleteRecordFromList(favoriteId, position)

    fun refreshFavorites() {
        binding.rvFavorites.scrollToPosition()
        viewModel.loadFavorites()
    }

    fun reloadData() {
        resetFavoritesView()
        viewModel.loadData()
    }

    fun removeList(list: UserListsUi) = viewModel.removeListUser(list)

    private fun observeNavigation() {
        viewModel.navigateToDetail.observe(viewLifecycleOwner) {
            it.take()?.let { el ->
                onDetailClick?.invoke(el)
            }
        }
        viewModel.navigateToResource.observe(viewLifecycleOwner) {
            it.take()?.let { el ->
                onResourceClick?.invoke(el)
            }
        }
        viewModel.navigateToSearch.observe(viewLifecycleOwner) {
            it.take()?.let {
                // Resolved through Koin only when this event arrives.
                val analytics: Analytics by inject()
                analytics.trackEvent("EVENT_CALL_TO_ACTION_FAVORITES")
                onSearchRequested?.invoke()
            }
        }
        viewModel.navigateAddList.observe(viewLifecycleOwner) {
            it.take()?.let { showCreatePopup ->
                if (showCreatePopup) {
                    val analytics: Analytics by inject()
                    analytics.trackEvent("EVENT_NEW_LIST")
                    val intent = EditUserListActivity.createIntent(requireContext())
                    resultLauncher.launch(intent)
                    // Sets the slide animation for the editor that was just launched.
                    requireActivity().overridePendingTransition(
                        R.anim.slide_in_right,
                        R.anim.slide_out_left
                    )
                }
            }
        }
        // The quantity both selects the plural form and fills the format argument, so 1 and 5 get
        // different wording.
        viewModel.favoriteElements.observe(viewLifecycleOwner) { quantity ->
            val items = resources.getQuantityString(
                R.plurals.LISTS_ITEMS,
                quantity,
                quantity
            )
            binding.tvFavoritesCount.text = items
        }
        viewModel.favoriteRecords.observe(viewLifecycleOwner) { records ->
            binding.rvFavorites.setRecordItems(records)
        }
        // These values are View visibility constants and are applied as is.
        viewModel.visibilityFavorites.observe(viewLifecycleOwner) {
            binding.rvFavorites.visibility = it
        }
        viewModel.visibilityEmptyViewFavorites.observe(viewLifecycleOwner) {
            binding.emptyFavoritesView.root.visibility = it
        }
    }
}
