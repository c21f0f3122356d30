/*
 * Fills a form's labels from string resources and sends the entered email, both passwords and the
 * terms checkbox to MissingDataViewModel on each press. A single collector turns each state into
 * visibility: which sections are asked for, which error labels show, an optional toast and, once
 * sent, navigation back. The binding lives only between onCreateView and onDestroyView.
 */
package velvitro.reader_kotlin.ui.missingData

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.MissingDataBinding
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.common.setVisible

/**
 * Asks a patron who has just signed in for what the library still lacks, then goes back to the
 * main screen.
 */
class MissingDataFragment : Fragment() {

    private val viewModel: MissingDataViewModel by viewModel()
    private var binding: MissingDataBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        MissingDataBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The non-null local copy is captured by the listener and the collector below.
        val binding = binding ?: return
        binding.title.setText(R.string.MISSING_DATA_TITLE)
        binding.subtitle.setText(R.string.MISSING_DATA_SUBTITLE)
        binding.idLabel.setText(R.string.LOGIN_EMAIL)
        binding.idError.setText(R.string.GUESTS_ERROR_TEXT_FIELD_WRONG_EMAIL)
        binding.passwordLabel.setText(R.string.MISSING_DATA_NEW_PASSWORD)
        binding.repeatPasswordLabel.setText(R.string.MISSING_DATA_REPEAT_PASSWORD)
        binding.repeatPasswordError.setText(R.string.MISSING_DATA_PASSWORDS_DIFFER)
        binding.termsCheckBox.setTextWithLink(getString(R.string.MISSING_DATA_ACCEPT_TERMS), getString(R.string.termsUrl))
        binding.checkboxError.setText(R.string.MISSING_DATA_TERMS_ERROR)
        binding.sendButton.setText(R.string.ONBOARDING_SEND)
        binding.sendButton.setOnClickListener {
            // Only the email is trimmed; spaces in either password are kept and compared as typed.
            viewModel.send(
                binding.idEditText.text.toString().trim(),
                binding.passwordEditText.text.toString(),
                binding.repeatPasswordEditText.text.toString(),
                binding.termsCheckBox.isChecked
            )
        }
        // The collector runs in the view's lifecycle scope without repeatOnLifecycle, so it stays
        // active until the view is destroyed, including while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.state.collect { state ->
                binding.missingEmailLayout.setVisible(state.askEmail)
                binding.termsLayout.setVisible(state.askTerms)
                binding.idError.setVisible(state.emailError)
                binding.repeatPasswordError.setVisible(state.passwordError)
                binding.checkboxError.setVisible(state.termsError)
                state.error?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
                // Navigating up on sent returns to the previous screen; any error toast from the
                // same state is shown first.
                if (state.sent) findNavController().navigateUp()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not held by the fragment.
        binding = null
    }
}
