/*
 * Builds the holds list in onCreateView. A paging HoldsAdapter sends its callbacks to
 * HoldsViewModel, and a load-state listener reports loading, empty and failed refreshes back to
 * it. Three collectors run only while the view is started. The view model answers through uiState,
 * which is rendered here, and through a navigation flag that leads to the bookshelf. The binding
 * is nullable and cleared in onDestroyView, so render does nothing once the view is gone.
 */
package velvitro.reader_kotlin.ui.holds.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.directions.GlobalNavDirections
import app.ui.binding.FragmentHoldsBinding
import base.BaseFragment
import es.velvitro.pichincha.R
import holds.list.HoldsAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel

/**
 * The patron's holds: a tap opens the title, a waiting hold can be cancelled and an available one
 * borrowed, which leads to the bookshelf.
 */
class HoldsFragment : BaseFragment(false) {

    private var binding: FragmentHoldsBinding? = null
    private val viewModel: HoldsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHoldsBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.appBarLayout.toolbar.title = getString(R.string.HOLDS)
        binding.holdEmpty.textEmptyMessage.text = getString(R.string.HOLDS_EMPTY)
        binding.holdEmpty.btnBrowse.setVisible(false)
        // A tap reports to the view model before leaving for the record page.
        val adapter = HoldsAdapter(
            onItemClick = { hold ->
                viewModel.onItemClicked()
                navigate(GlobalNavDirections.recordNavAction(hold.recordId, null))
            },
            onClickDelete = { hold -> viewModel.notifyCancelHold(hold) },
            onClickCheckoutLoan = { hold -> viewModel.checkoutLoan(hold) }
        )
        // Only the refresh state counts: it shows loading while it loads and empty when it has
        // finished with no items, and an error notifies the view model.
        adapter.addLoadStateListener { states ->
            val refresh = states.refresh
            viewModel.recycleRefreshStateChanged(refresh is LoadState.Loading, refresh is LoadState.NotLoading && adapter.itemCount == 0)
            if (refresh is LoadState.Error) viewModel.onError()
        }
        binding.holdRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.holdRecyclerView.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // The collectors stop when the view stops and start again when it returns.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest drops a submit that is still running when new paging data arrives.
                launch { viewModel.holdsFlow.collectLatest { adapter.submitData(it) } }
                launch { viewModel.uiState.collect { render(it) } }
                launch {
                    viewModel.onNavigateToBookshelf.collect { navigate ->
                        if (navigate == true) {
                            viewModel.resetNavigation()
                            navigate(GlobalNavDirections.bookshelfNavAction())
                        }
                    }
                }
            }
        }
        return binding.root
    }

    private fun render(state: HoldsViewModel.HoldUiState) {
        val binding = binding ?: return
        binding.loadingView.setVisible(state.isLoading)
        // The empty view waits until loading has finished.
        binding.holdEmpty.root.setVisible(state.showEmptyView && !state.isLoading)
        // Checks in order: an error message, then a connection error, then a deletion. Each ends
        // by putting the state back with initUiState.
        when {
            state.onErrorMessage != null -> {
                showError(state.onErrorMessage)
                viewModel.initUiState()
            }
            state.showConnectionError -> {
                showError(R.string.ERROR_NO_INTERNET_NO_STREAMING)
                viewModel.initUiState()
            }
            state.deleteSuccess -> viewModel.initUiState()
        }
    }

    /** Goes where [directions] lead, when the app's graph has that way. */
    private fun navigate(directions: NavDirections) {
        val navController = findNavController()
        // NavController.navigate throws when the current destination has no such action, so this
        // checks first and shows the generic error toast instead.
        if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
        else Toast.makeText(requireContext(), R.string.REUSABLE_KEY_GENERIC_ERROR, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroyView() {
        // Dropped so the destroyed view is not held while the fragment lives on.
        binding = null
        super.onDestroyView()
    }
}
