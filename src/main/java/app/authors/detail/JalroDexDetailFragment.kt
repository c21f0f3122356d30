/*
 * Shows the followed-authors list with its item count, an empty state with a retry button, and a
 * loading indicator, and lets the user open a search by author, unfollow selected authors, or
 * unfollow all of them. onCreateView inflates the binding and installs its toolbar as the
 * activity's action bar. onViewCreated starts collecting the view model's viewState into updateUi,
 * wires the list listeners and LiveData observers, and then calls loadData. Unfollow requests go
 * through a confirmation dialog to the view model, and the states it emits hide the loader, show
 * errors or toasts, and invoke the callbacks set from outside.
 */
package app.authors.detail

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import databinding.FollowedAuthorsDetailBinding
import es.velvitro.pichincha.R
import app.author.Author
import app.navigation.directions.GlobalNavDirections
import velvitro.reader_kotlin.ui.authors.viewmodels.JalroDexDetailViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.core.content.ContextCompat
import ui.BaseAppCompatActivity
import app.ui.dialog.BaseConnectionFragment
import app.ui.dialog.CustomOptionsDialogFragment
import app.ui.dialog.OptionsBottomSheetDialog
import app.util.isTablet

class JalroDexDetailFragment : BaseConnectionFragment() {

    companion object {
        /**
         * The Bundle is empty, and no code shown here reads arguments from it.
         */
        fun newInstance() = JalroDexDetailFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Assigned in onCreateView, so any access before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FollowedAuthorsDetailBinding
    private lateinit var rootView: View
    private val viewModel: JalroDexDetailViewModel by viewModel()
    private var recordClickCallback: ((Author?) -> Unit)? = null
    /**
     * Receives the Author carried by a DeleteItemFromList state once a selected unfollow succeeds.
     */
    private var stateChangeCallback: ((Author?) -> Unit)? = null
    /**
     * Invoked after the DeleteAllFromList toast, and also when no activity is attached and the
     * toast is skipped.
     */
    private var onUnfollowDone: (() -> Unit)? = null
    /**
     * Fired by the empty-state button, which is shown and hidden together with the empty layout.
     */
    private var onRetryClick: (() -> Unit)? = null

    // TOOLBAR
    private var menu: Menu? = null

    /**
     * Resets the status bar to app_color when the fragment leaves. This needs an attached context
     * and a host activity of type BaseAppCompatActivity, or the cast throws.
     */
    override fun onDestroy() {
        (activity as BaseAppCompatActivity).setStatusBarColor(ContextCompat.getColor(requireContext(), R.color.app_color))
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collection pauses while the view is below STARTED and stops when the view lifecycle is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState
                .collect(::updateUi)
        }

        bindRecyclerListeners()
        observeViewModel()
        binding.emptyLayout.textEmptyMessage.setText(R.string.LISTS_EMPTY_AUTHORS_LIST)
        binding.emptyButton.setOnClickListener { onRetryClick?.invoke() }
        // Runs on every view creation, so recreating the view reloads the data.
        viewModel.loadData()
    }

    private fun bindRecyclerListeners() {
        // The four nulls and false fill the leading positional arguments, and only the tapped
        // record's title is passed, as searchAuthor.
        binding.recordsView.setOnItemClickResource { record ->
            findNavController().navigate(
                GlobalNavDirections.recordSearchFlowAction(
                    null, null, null, null, false,
                    searchAuthor = record.title
                )
            )
        }
        binding.recordsView.setOnClickRemoveSelected { showUnfollowSelectedDialog(it) }
    }

    private fun observeViewModel() {
        viewModel.elements.observe(viewLifecycleOwner) {
            // The count is both the plural selector and the format argument, so 3 picks the plural
            // form for 3 and fills in "3".
            binding.countText.setText(resources.getQuantityString(R.plurals.LISTS_ITEMS, it, it))
        }
        viewModel.records.observe(viewLifecycleOwner) { binding.recordsView.setRecordItems(it) }
        viewModel.visibilityElements.observe(viewLifecycleOwner) {
            // The value is passed straight to setVisibility, so the view model must emit View
            // visibility constants.
            binding.recordsView.setVisibility(
                it
            )
        }
        viewModel.visibilityEmptyElements.observe(viewLifecycleOwner) {
            binding.emptyLayout.root.setVisibility(it)
            binding.emptyButton.setVisibility(it)
        }
    }

    /**
     * One selected id picks the singular message, and two or more pick the plural one.
     */
    private fun showUnfollowSelectedDialog(selectedAuthors: List<String>) {
        showConfirmDialog(
            titleId = -1,
            messageId = if (selectedAuthors.size > 1)
                R.string.LISTS_CONFIRM_UNFOLLOW_AUTHORS
            else
                R.string.LISTS_CONFIRM_UNFOLLOW_AUTHOR,
            titleButtonPositive = R.string.REUSABLE_KEY_ACCEPT,
            actionButtonPositive = {
                viewModel.notifyUnfollowSelectedItems(selectedAuthors)
                binding.recordsView.selectAll()
            },
            titleButtonNegative = R.string.REUSABLE_KEY_CANCEL,
            actionButtonNegative = {})
    }

    /**
     * Idle shows the loader. Every other state except DeleteAllFromList hides it. selectAll is
     * called after a selected unfollow succeeds or fails, just as it is right after confirming.
     */
    private fun updateUi(state: JalroDexDetailViewModel.ViewState) {
        when (state) {
            is JalroDexDetailViewModel.ViewState.Content -> {
                binding.loadingView.setVisibility(View.GONE)
                // An empty list removes the options menu. It comes back only when the base class
                // calls enableMenu.
                if (state.emptyData){
                    setHasOptionsMenu(false)
                }
            }
            JalroDexDetailViewModel.ViewState.UnfollowAllError -> {
                binding.loadingView.setVisibility(View.GONE)
                showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            JalroDexDetailViewModel.ViewState.UnfollowSelectedError -> {
                binding.loadingView.setVisibility(View.GONE)
                showError(R.string.REUSABLE_KEY_GENERIC_ERROR)
                binding.recordsView.selectAll()
            }
            JalroDexDetailViewModel.ViewState.Idle -> {
                binding.loadingView.setVisibility(View.VISIBLE)
            }
            is JalroDexDetailViewModel.ViewState.DeleteItemFromList -> {
                binding.recordsView.selectAll()
                binding.loadingView.setVisibility(View.GONE)
                stateChangeCallback?.invoke(state.data)
            }
            is JalroDexDetailViewModel.ViewState.DeleteAllFromList -> {
                // The toast needs an attached activity. A size of 1 picks the singular text, and
                // any larger size the plural.
                activity?.let {
                    Toast.makeText(
                            requireContext(),
                            when {
                                state.size > 1 -> {
                                    R.string.LISTS_TOAST_UNFOLLOW_AUTHORS
                                }
                                else -> {
                                    R.string.LISTS_TOAST_UNFOLLOW_AUTHOR
                                }
                            },
                        Toast.LENGTH_SHORT
                        )
                        .show()
                }
                onUnfollowDone?.invoke()
            }
        }
    }

    private fun showUnfollowAllDialog() {
        showConfirmDialog(
            titleId = R.string.REUSABLE_KEY_DELETE_ALL,
            messageId = R.string.LISTS_UNFOLLOW_ALL_AUTHORS_ALERT,
            titleButtonPositive = R.string.REUSABLE_KEY_DELETE,
            actionButtonPositive = { viewModel.notifyUnfollowAll(viewModel.itemCount) },
            titleButtonNegative = R.string.REUSABLE_KEY_CANCEL,
            actionButtonNegative = {},
        )
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // The delegate resolves Analytics from Koin on first use within this call.
        val analytics by inject<Analytics>()

        // Only the options icon is handled, returning true. Any other item returns false so other
        // handlers can take it.
        if (item.itemId == R.id.ic_menu_options) {
            analytics.trackEvent("EVENT_AUTHORS_LIST_MENU")
            if (requireActivity().isTablet()) {
                CustomOptionsDialogFragment.newInstance(viewModel.menuOptions).apply {
                    optionSelectedListener = { option ->
                        when (option.id) {
                            // Option 1 tracks the event and clears the list selection. Option 2
                            // closes this dialog before opening the unfollow-all confirmation.
                            // Other ids do nothing.
                            1 -> {
                                analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                                dismiss()
                                binding.recordsView.clearSelection()
                            }///Select.
                            2 -> {
                                dismiss()
                                showUnfollowAllDialog()
                            }///Unfollow.
                        }
                    }
                    show(this@JalroDexDetailFragment.parentFragmentManager, CustomOptionsDialogFragment::class.java.name)
                }
            } else {
                // On phones a bottom sheet offers the same options with the same handling as the
                // tablet dialog.
                OptionsBottomSheetDialog.newInstance(viewModel.menuOptions).apply {
                    optionSelectedListener = { option ->
                        when (option.id) {
                            1 -> {
                                analytics.trackEvent("EVENT_AUTHORS_LIST_SELECT")
                                dismiss()
                                binding.recordsView.clearSelection()
                            }///Select.
                            2 -> {
                                dismiss()
                                showUnfollowAllDialog()
                            }///Unfollow.
                        }
                    }
                    // Inside apply, javaClass is the bottom sheet's class, so the tag is that
                    // class name.
                    show(this@JalroDexDetailFragment.parentFragmentManager, javaClass.name)
                }
            }
            return true
        }

        return false
    }

    fun setOnUnfollowDone(callback: (() -> Unit)?) {
        onUnfollowDone = callback
    }

    fun setStateChangeCallback(callback: ((Author?) -> Unit)?) {
        stateChangeCallback = callback
    }

    fun setOnRetryClick(callback: (() -> Unit)?) {
        onRetryClick = callback
    }

    fun setRecordClickCallback(callback: ((Author?) -> Unit)?) {
        recordClickCallback = callback
    }


    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // The menu is cleared first so that repeated calls do not stack duplicate items.
        menu.clear()
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.followed_autors_detail_menu, menu)
        this.menu = menu
        // Applies color_06 to the inflated items, matching the color given to setupToolbar.
        tintMenu(menu, R.color.color_06)
    }

    override fun createErrorView(): View {
        // Hands the base class the same root view that was inflated in onCreateView.
        return rootView
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without attaching it. The view returned comes from the base
        // class's onCreateView, which reaches this root through createErrorView.
        binding = FollowedAuthorsDetailBinding.inflate(layoutInflater, viewGroup, false)
        rootView = binding.root
        binding.toolbarLayout.toolbar.setBackgroundResource(R.color.color_02)
        val appCompatActivity: AppCompatActivity = requireActivity() as AppCompatActivity
        // Makes this toolbar the activity's support action bar, so the options menu inflated in
        // onCreateOptionsMenu appears on it.
        appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar)
        setupToolbar("", true, R.color.color_06)
        return super.onCreateView(layoutInflater, viewGroup, savedInstanceState)
    }

    override fun enableMenu() {
        // This is the only place in this class that turns the options menu on. updateUi turns it
        // off again for empty content.
        setHasOptionsMenu(true)
    }
}
