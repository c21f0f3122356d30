/*
 * Builds the guests screen from InvitationsBinding and leaves all logic to InvitationsViewModel.
 * The list shows the view model's adapter, and the add, cancel and accept controls call it. Its
 * LiveData drive the accept button's enabled state, the add prompt's visibility, going back and
 * the result dialogs. Each one-shot event acts only when its take() returns true. The loading and
 * no-connection overlays follow viewState. On every view creation the maximum number of
 * invitations is set before loadData is called.
 */
package velvitro.reader_kotlin.ui.user.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.InvitationsBinding
import app.ui.dialogs.showDialogRes
import es.velvitro.pichincha.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.user.viewmodels.InvitationsViewModel

/**
 * The patron's guests: the invitations sent, a row for each new guest's e-mail, sending them and
 * sending one again.
 */
class InvitationsFragment : Fragment() {

    private val viewModel: InvitationsViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = InvitationsBinding.inflate(inflater, container, false)
        binding.rvList.layoutManager = LinearLayoutManager(requireContext())
        binding.rvList.adapter = viewModel.adapter
        binding.tvPrompt.setText(R.string.GUESTS_SECTION_TITLE)
        binding.tvPromptAdd.text = "+ " + getString(R.string.GUESTS_EMAIL_PROMPT)
        binding.tvPromptAdd.setOnClickListener { viewModel.addEmail() }
        binding.btnCancel.setText(R.string.REUSABLE_KEY_CANCEL)
        binding.btnCancel.setOnClickListener { viewModel.onClickCancel() }
        binding.btnSave.setText(R.string.REUSABLE_KEY_ACCEPT)
        binding.btnSave.setOnClickListener { viewModel.onClickConfirm() }
        viewModel.confirmButtonEnabled.observe(viewLifecycleOwner) { binding.btnSave.isEnabled = it }
        viewModel.visibilityAddEmail.observe(viewLifecycleOwner) { binding.tvPromptAdd.visibility = it }
        // Pops back only when take() returns true; any other value is ignored.
        viewModel.onClickBack.observe(viewLifecycleOwner) { if (it.take() == true) findNavController().popBackStack() }
        viewModel.showInvitationSentOk.observe(viewLifecycleOwner) { if (it.take() == true) inform(R.string.RECORD_ACTION_DONE) }
        viewModel.showForwardInvitationOk.observe(viewLifecycleOwner) { if (it.take() == true) inform(R.string.RECORD_ACTION_DONE) }
        viewModel.showInvitationSentError.observe(viewLifecycleOwner) { if (it.take() == true) inform(R.string.REUSABLE_KEY_GENERIC_ERROR) }
        viewModel.showForwardInvitationError.observe(viewLifecycleOwner) { if (it.take() == true) inform(R.string.REUSABLE_KEY_GENERIC_ERROR) }
        // Collection is suspended while the view is below started, so state changes are drawn only
        // once it is started.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Each state shows at most one of the two overlays; any other state hides both.
            viewModel.viewState.collect { state ->
                binding.loadingView.visibility =
                    if (state is InvitationsViewModel.ViewState.LoadingState) View.VISIBLE else View.GONE
                binding.disconnection.root.visibility =
                    if (state is InvitationsViewModel.ViewState.NoConnectionState) View.VISIBLE else View.GONE
            }
        }
        // Passes the view model's own maximum back into it before loading, and both run again each
        // time the view is recreated.
        viewModel.setMaxInvitations(viewModel.getMaxNumberInvitations())
        viewModel.loadData()
        return binding.root
    }

    /**
     * Every result dialog shares the guests title and differs only in the message resource.
     */
    private fun inform(message: Int) = showDialogRes(requireContext(), true, R.string.GUESTS_SECTION_TITLE, message)
}
