/*
 * Shows the patron's loans through an adapter owned by the view model, and reacts to it in two
 * ways. viewState is collected only while the view is STARTED and drawn by render. LiveData events
 * are read through take() and show the menu, errors, toasts, the loading view and the mobile-data
 * questions. The binding exists from onCreateView until onDestroyView, so render and the progress
 * observers check it for null. The menu's options come from the view model, and the choice made is
 * handled here by option id.
 */
package velvitro.reader_kotlin.ui.bookshelf.views

import analytics.Analytics
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.navigation.directions.GlobalNavDirections
import app.openmanager.OpenResourceManager
import app.ui.binding.FragmentBookshelfBinding
import app.ui.dialog.OptionsBottomSheetDialog
import base.BaseFragment
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import loans.LoanUi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfViewModel
import velvitro.reader_kotlin.ui.recordcard.view.ReportIssueActivity

/**
 * The patron's loans: open one, download it, renew it, and from its menu see the title, delete
 * its files, return it or report a problem.
 */
class BookshelfFragment : BaseFragment(false) {

    /**
     * Nullable so that onDestroyView can drop the view; callbacks that arrive later find null and
     * do nothing.
     */
    private var binding: FragmentBookshelfBinding? = null
    private val viewModel: BookshelfViewModel by viewModel()
    private val analytics: Analytics by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentBookshelfBinding.inflate(inflater, container, false)
        this.binding = binding
        binding.appBarLayout.toolbar.title = getString(R.string.BOOKSHELF_SECTION_TITLE)
        binding.bookshelfEmpty.textEmptyMessage.text = getString(R.string.BOOKSHELF_EMPTY)
        binding.bookshelfEmpty.btnBrowse.setVisible(false)
        binding.bookshelfRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter belongs to the view model, so its data outlives a recreated view.
        binding.bookshelfRecyclerView.adapter = viewModel.adapter
        // repeatOnLifecycle starts the collection each time the view reaches STARTED and cancels
        // it when the view stops, so a stopped view never renders.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.viewState.collect { render(it) }
            }
        }
        observeEvents()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens.
        viewModel.onViewResumed()
    }

    private fun render(state: BookshelfViewModel.ViewState) {
        // The state may arrive after the view is gone; nothing is drawn then.
        val binding = binding ?: return
        // The loading view shows only for LoadingState; every other state hides it,
        // ActionOpenRecord included.
        binding.loadingView.setVisible(state is BookshelfViewModel.ViewState.LoadingState)
        when (state) {
            is BookshelfViewModel.ViewState.Content -> binding.bookshelfEmpty.root.setVisible(state.emptyData)
            is BookshelfViewModel.ViewState.ActionOpenRecord -> state.loanRecord.take()?.let {
                // forceNubePlayer is nullable, and only true forces the player; null counts as
                // false.
                OpenResourceManager(requireActivity() as AppCompatActivity, analytics).openResource(it, state.forceNubePlayer == true)
            }
            else -> {}
        }
    }

    private fun observeEvents() {
        val owner = viewLifecycleOwner
        // The event itself may be null here, hence the extra safe call before take().
        viewModel.showMenuItem.observe(owner) { event -> event?.take()?.let { showMenu(it) } }
        // The payload is either a string resource id or a Throwable; a Throwable without a message
        // gets the generic text, and any other value shows nothing.
        viewModel.showErrorDialog.observe(owner) { event ->
            when (val error = event.take()) {
                is Int -> showError(error)
                is Throwable -> showErrorMessage(error.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR))
            }
        }
        viewModel.showErrorRenewLoan.observe(owner) { event ->
            event.take()?.let { showErrorMessage(it.message ?: getString(R.string.REUSABLE_KEY_GENERIC_ERROR)) }
        }
        viewModel.showToastMessage.observe(owner) { event ->
            event.take()?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        }
        // These events toggle the loading view instead of a dialog, so the next render can change
        // it again.
        viewModel.showProgressDialog.observe(owner) { event -> event.take()?.let { binding?.loadingView?.setVisible(true) } }
        viewModel.hideProgressDialog.observe(owner) { event -> event.take()?.let { binding?.loadingView?.setVisible(false) } }
        // Accepting restarts the download of that loan; cancelling does nothing.
        viewModel.showQuestionDataMobileDownload.observe(owner) { event ->
            event.take()?.let { loan -> askMobileData { viewModel.relaunchDownload(loan) } }
        }
        // Accepting opens the loan without the data check, so the question is not asked again for
        // this opening.
        viewModel.showQuestionDataMobileStreaming.observe(owner) { event ->
            event.take()?.let { loan -> askMobileData { viewModel.openLoanWithoutDataChecking(loan) } }
        }
    }

    /**
     * Accept runs onAccept and cancel runs an empty handler.
     */
    private fun askMobileData(onAccept: () -> Unit) =
        showConfirmDialog(-1, R.string.ERROR_NO_INTERNET_NO_STREAMING, R.string.REUSABLE_KEY_ACCEPT, onAccept, R.string.REUSABLE_KEY_CANCEL) {}

    private fun showMenu(loan: LoanUi) {
        // The view model is told the menu was shown before the dialog is built.
        viewModel.menuShown()
        OptionsBottomSheetDialog.newInstance(viewModel.getMenuOptions(loan), loan.title).apply {
            optionSelectedListener = { option ->
                dismiss()
                when (option.id) {
                    // Navigates only if the current destination has recordNavAction; otherwise
                    // navigate would throw, for example when navigation has already moved on.
                    1 -> {
                        val directions = GlobalNavDirections.recordNavAction(loan.recordId, null)
                        val navController = this@BookshelfFragment.findNavController()
                        if (navController.currentDestination?.getAction(directions.actionId) != null) navController.navigate(directions)
                    }
                    // Option 2 deletes the loan's files, option 3 asks for confirmation before
                    // returning the loan, and any id other than 1 to 4 does nothing.
                    2 -> viewModel.deleteDownloadedFiles(loan)
                    3 -> this@BookshelfFragment.showConfirmDialog(
                        -1, R.string.BOOKSHELF_RETURN_LOAN, R.string.REUSABLE_KEY_ACCEPT, { viewModel.returnLoan(loan) },
                        R.string.REUSABLE_KEY_CANCEL
                    ) {}
                    // The record id goes to ReportIssueActivity under the key "bundle_record_id".
                    4 -> startActivity(Intent(requireContext(), ReportIssueActivity::class.java).putExtra("bundle_record_id", loan.recordId))
                }
            }
            // Shown on the parent fragment manager, with this fragment's class name as its tag.
            show(this@BookshelfFragment.parentFragmentManager, BookshelfFragment::class.java.name)
        }
    }

    override fun onDestroyView() {
        // Dropped before super so that late callbacks find no binding.
        binding = null
        super.onDestroyView()
    }
}
