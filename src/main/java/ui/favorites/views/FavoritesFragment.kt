/*
 * Shows the user's favorites as a paged list of records with a total count, an empty state and a
 * clear button, all driven by FavoritesViewModel. onCreateView inflates the binding and installs
 * the toolbar. onViewCreated then subscribes to the view model's state flow and LiveData, wires
 * the list and button listeners, and triggers the first load. Each state change arrives in
 * updateUi, which toggles the progress and refresh indicators and passes results to callbacks the
 * host registers through the setOn methods. The overflow menu opens a dialog on tablets and a
 * bottom sheet otherwise; both let the user clear the selection or delete everything after
 * confirming.
 */
package ui.favorites.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.core.content.ContextCompat
import databinding.FragmentFavoritesBinding
import es.velvitro.pichincha.R
import app.tabs.LibraryTab
import favorites.model.Favorite
import app.navigation.directions.GlobalNavDirections
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel.ViewState as UiState
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.isTablet
import ui.BaseAppCompatActivity
import base.BaseFragment
import app.ui.dialog.CustomOptionsDialogFragment
import app.ui.dialog.OptionsBottomSheetDialog

class FavoritesFragment : BaseFragment() {


    /**
     * These are host-supplied callbacks. Each stays null until its setter is called, and every
     * call site uses safe invocation, so an unset callback is simply skipped.
     */
    private var onEmptyAction: (() -> Unit)? = null
    private var onItemSelected: ((Favorite) -> Unit)? = null
    private var onClearClick: (() -> Unit)? = null

    private var menu: Menu? = null
    private val viewModel: FavoritesViewModel by viewModel()

    /**
     * Assigned in onCreateView. Any access before that throws, so the listener and observer setup
     * in onViewCreated depends on Android calling onCreateView first.
     */
    private lateinit var binding: FragmentFavoritesBinding
    private lateinit var rootView: View

    private fun setupListeners() {
        // Tapping a record navigates to its detail screen, passing the record's id and the LISTS
        // tab name.
        binding.recordsView.setOnItemClickResource {
            findNavController().navigate(
                GlobalNavDirections.recordNavAction(
                    it.id,
                    LibraryTab.LISTS.name
                )
            )
        }
        // The list hands back the ids of the selected records, and nothing is removed until the
        // user confirms.
        binding.recordsView.setOnClickRemoveSelected { list ->
            this@FavoritesFragment.showDeleteSelectedDialog(list)
        }
        // The tap is only forwarded; what clearing does is decided by whatever block the host gave
        // to setOnClearClick.
        binding.clearButton.setOnClickListener {
            onClearClick?.invoke()
        }
    }

    private fun setupPagination() {
        // When the list needs more items it reports page and pageCount. The view model fetches
        // that page, and the items return through the records LiveData observed in onViewCreated.
        binding.recordsView.setLoadNextPage { page, pageCount ->
            viewModel.loadData(page, pageCount)
        }
    }

    private fun showDeleteAllDialog() {
        // Confirming asks the view model to unfollow every favorite; the trailing lambda does
        // nothing.
        showConfirmDialog(
            titleId = R.string.ALERT_TITLE_ATTENTION,
            messageId = R.string.LISTS_CONFIRM_DELETE_ALL_ITEMS,
            titleButtonPositive = R.string.REUSABLE_KEY_DELETE,
            actionButtonPositive = {
                viewModel.notifyUnfollowAll()
            },
            titleButtonNegative = R.string.REUSABLE_KEY_CANCEL
        ) {}
    }

    private fun showDeleteSelectedDialog(selectedItems: List<String>) {
        // The message depends on how many ids are selected. A single id, e.g. listOf("a"), gets
        // the single-item text, and any other count, including zero, gets the plural text.
        showConfirmDialog(
            titleId = R.string.ALERT_TITLE_ATTENTION,
            messageId = if (selectedItems.size == 1)
                R.string.REUSABLE_KEY_CONFIRM_DELETE
            else
                R.string.REUSABLE_KEY_CONFIRM_DELETE_ALL,
            titleButtonPositive = R.string.REUSABLE_KEY_ACCEPT,
            actionButtonPositive = {
                viewModel.notifyUnfollowSelectedItems(selectedItems)
                binding.recordsView.selectAll()
            },
            titleButtonNegative = R.string.REUSABLE_KEY_CANCEL
        ) {}
    }

    /**
     * Called by the state collector in onViewCreated once for each state the view model emits.
     */
    private fun updateUi(state: UiState) {
        when (state) {
            // Initial shows the progress view. Every other branch except Cleared hides it.
            UiState.Initial -> {
                binding.progressView.visibility = View.VISIBLE
            }
            UiState.Empty -> {
                binding.progressView.visibility = View.GONE
                showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            UiState.Idle -> {
                binding.progressView.visibility = View.GONE
                showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
                binding.recordsView.selectAll()
            }
            is UiState.Content -> {
                binding.progressView.visibility = View.GONE
                // The refresh indicator is stopped once content has loaded.
                setRefreshing(false)
            }
            is UiState.DeleteItemFromList -> {
                binding.recordsView.selectAll()
                binding.progressView.visibility = View.GONE
                // The Favorite carried by the state is passed to the host callback, if one is set.
                onItemSelected?.invoke(state.data)
            }
            // Cleared stops the refresh indicator and lets the host react to the list becoming
            // empty; it leaves the progress view unchanged.
            UiState.Cleared -> {
                setRefreshing(false)
                onEmptyAction?.invoke()
            }
        }
    }

    /**
     * Each setter replaces any earlier block, so only the most recent callback is kept.
     */
    fun setOnItemSelected(block: (item: Favorite) -> Unit) {
        onItemSelected = block
    }

    fun setOnClearClick(block: () -> Unit) {
        onClearClick = block
    }

    fun setOnEmptyAction(block: () -> Unit) {
        onEmptyAction = block
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the options item is handled here. Returning false for any other id lets other
        // handlers process it.
        if (item.itemId == R.id.ic_menu_options) {
            // Both branches build the same options from the view model and react the same way. Id
            // 1 dismisses the dialog and clears the list selection, and id 2 dismisses it and asks
            // to confirm deleting everything. Any other id is ignored and leaves the dialog open.
            if (requireActivity().isTablet()) {
                val customOptionsDialogFragment =
                    CustomOptionsDialogFragment.newInstance(viewModel.getMenuOptions())
                customOptionsDialogFragment.optionSelectedListener = { option ->
                    when (option.id) {
                        1 -> {
                            customOptionsDialogFragment.dismiss()
                            binding.recordsView.clearSelection()
                        }
                        2 -> {
                            customOptionsDialogFragment.dismiss()
                            showDeleteAllDialog()
                        }
                    }
                }
                customOptionsDialogFragment.show(
                    parentFragmentManager,
                    CustomOptionsDialogFragment::class.java.name
                )
            } else {
                val optionsBottomSheetDialog =
                    OptionsBottomSheetDialog.newInstance(viewModel.getMenuOptions())
                optionsBottomSheetDialog.optionSelectedListener = { option ->
                    when (option.id) {
                        1 -> {
                            optionsBottomSheetDialog.dismiss()
                            binding.recordsView.clearSelection()
                        }
                        2 -> {
                            optionsBottomSheetDialog.dismiss()
                            showDeleteAllDialog()
                        }
                    }
                }
                optionsBottomSheetDialog.show(
                    parentFragmentManager,
                    optionsBottomSheetDialog::class.java.name
                )
            }

            return true
        }
        return false
    }

    /**
     * The status bar colour is set before the superclass runs. The cast requires the host activity
     * to be a BaseAppCompatActivity, or it throws.
     */
    override fun onResume() {
        (activity as BaseAppCompatActivity).setStatusBarColor(
            ContextCompat.getColor(requireContext(), R.color.app_color)
        )
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection runs in the view's lifecycle scope and is suspended while that lifecycle is
        // below STARTED.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.getViewState().collect { state ->
                updateUi(state)
            }
        }
        lifecycleScope.launchWhenStarted {
            // The quantity string uses size both to pick the plural form and to fill in the
            // number; for example, 3 yields the three-items text.
            viewModel.elements.observe(viewLifecycleOwner) { size ->
                binding.totalCount.text =
                    resources.getQuantityString(R.plurals.LISTS_ITEMS, size, size)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.records.observe(viewLifecycleOwner) { records ->
                binding.recordsView.setRecordItems(records)
            }
        }
        lifecycleScope.launchWhenStarted {
            // The observed value is a View visibility constant and is assigned to the list as is.
            viewModel.visibilityElements.observe(viewLifecycleOwner) { hide ->
                binding.recordsView.visibility = hide
            }
        }
        lifecycleScope.launchWhenStarted {
            // The empty-state panel and the clear button share one visibility value, so the button
            // appears exactly when the empty message does.
            viewModel.visibilityEmptyElements.observe(viewLifecycleOwner) { hide ->
                binding.emptyState.root.visibility = hide
                binding.clearButton.visibility = hide
            }
        }

        setupListeners()
        setupPagination()

        binding.emptyState.textEmptyMessage.setText(R.string.LISTS_EMPTY_FAVORITES_LIST)
        // The first load passes no page arguments, while later pages arrive through the pagination
        // callback with page and pageCount.
        viewModel.loadData()
    }

    /**
     * This base-class hook turns the refresh indicator on, and updateUi turns it off again on
     * Content or Cleared.
     */
    override fun enableRefreshing() {
        setRefreshing(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first keeps repeated calls from stacking duplicate menu items.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        tintMenu(menu, R.color.color_06)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        rootView = binding.root
        // The toolbar becomes the activity's support action bar with an empty title and up
        // navigation enabled.
        binding.toolbarLayout.toolbar.run {
            setBackgroundResource(R.color.color_02)
            (requireActivity() as AppCompatActivity).setSupportActionBar(this)
            setupToolbar(title = "", colorText = R.color.color_06, upEnabled = true)
        }
        return rootView
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            // The toolbar is reconfigured each time the fragment becomes visible again, matching
            // the setup done in onCreateView.
            setupToolbar(title = "", colorText = R.color.color_06, upEnabled = true)
        }
        super.onHiddenChanged(hidden)
    }

    companion object {
        /**
         * Arguments are set to an empty Bundle, so arguments is never null for instances made
         * here.
         */
        fun newInstance() = FavoritesFragment().apply { arguments = Bundle() }
    }
}
