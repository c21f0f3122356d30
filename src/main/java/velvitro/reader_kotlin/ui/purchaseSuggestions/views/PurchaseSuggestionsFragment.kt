/*
 * Lists the user's purchase suggestions through the view model's own adapter. Its one-shot view
 * state events are turned into screen changes. Data is loaded on every resume, and again with a
 * copy of the chosen filters whenever the filter dialog reports a change. The dialog reads the
 * current choice back through isSelected. A record event from the view model opens the record
 * screen for that id.
 */
package velvitro.reader_kotlin.ui.purchaseSuggestions.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.directions.GlobalNavDirections
import app.ui.binding.PurchaseSuggestBinding
import base.BaseFragment
import es.velvitro.pichincha.R
import interests.PurchaseStatus
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel.ViewState

/**
 * The patron's purchase suggestions (purchaseSuggestionsFragment): filtered by status from the
 * options menu, deleted from a row, a bought one opens its title, and a new one is made in the
 * marketplace.
 */
class PurchaseSuggestionsFragment : BaseFragment(), SuggestionFilterDialogFragment.FilterListener {

    private lateinit var binding: PurchaseSuggestBinding
    private val viewModel: PurchaseSuggestionsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PurchaseSuggestBinding.inflate(inflater, container, false)
        binding.suggestList.layoutManager = LinearLayoutManager(requireContext())
        // The adapter belongs to the view model, so it outlives each new view.
        binding.suggestList.adapter = viewModel.adapter
        binding.btnNewSuggest.setText(R.string.SUGGESTIONS_ADD_SUGGESTION)
        binding.btnNewSuggest.setOnClickListener { viewModel.onClickAddSuggestion() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection is paused below STARTED. Each event is taken once, so a value seen again does
        // not show a dialog or navigate a second time.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { event -> event.take()?.let(::updateUi) }
        }
        viewModel.openRecordEvent.observe(viewLifecycleOwner) { event ->
            event?.take()?.let { findNavController().navigate(GlobalNavDirections.recordNavAction(it, null)) }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.loadData()
    }

    private fun updateUi(state: ViewState) {
        // Every state other than LoadingState hides the loading view.
        binding.loadingView.setVisible(state == ViewState.LoadingState)
        when (state) {
            is ViewState.Content -> {
                binding.emptySuggest.root.setVisible(state.emptyData)
                state.errorMessage?.let { showErrorMessage(it) }
            }
            is ViewState.DeleteDialog -> showConfirmDialog(
                R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION, R.string.REUSABLE_KEY_CONFIRM_DELETE, R.string.REUSABLE_KEY_DELETE,
                { viewModel.notifyDeleteItem(state.uiPurchaseSuggestion) }, R.string.REUSABLE_KEY_CANCEL
            ) {}
            ViewState.AddSuggestionState -> findNavController().navigate(R.id.marketplaceFragment)
            // Both no-connection states show the same error.
            ViewState.NoConnectionState, ViewState.AddWithoutConnectionState -> showError(R.string.ERROR_NO_INTERNET_CONNECTION)
            else -> {}
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is cleared before inflating, so only this screen's items remain.
        menu.clear()
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item is left for others to handle.
        if (item.itemId != R.id.ic_menu_options) return false
        // A new dialog is built on each tap, with this fragment as its listener and its class name
        // as the tag.
        SuggestionFilterDialogFragment().also { it.setListener(this) }
            .show(childFragmentManager, SuggestionFilterDialogFragment::class.java.name)
        return true
    }

    override fun onFiltersChanged(filters: HashMap<PurchaseStatus, Boolean>) {
        // A copy is passed, so later changes the dialog makes to its own map do not reach the view
        // model.
        viewModel.loadData(HashMap(filters))
    }

    /**
     * Lets the dialog show the statuses chosen last.
     */
    override fun isSelected(status: PurchaseStatus): Boolean = viewModel.getLastStatus(status)
}
