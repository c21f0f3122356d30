/*
 * Collects a promotional code from the user, sends it to the view model and reacts to the view
 * states it emits. A successful Content state passes the code to the host's ValidateCodeListener,
 * and a failed one shows either a fixed wrong-code message or the state's own error text. The
 * inflated root is kept across view recreations, so the binding and its click listener are set up
 * once, while the state collection and the analytics screen event run again on every onCreateView.
 */
package app.ui.signup

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.ui.binding.FragmentValidateCodeBinding
import base.BaseDialogFragment
import analytics.Analytics
import es.velvitro.pichincha.R
import listeners.ValidateCodeListener
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidateCodeFragment : BaseDialogFragment() {
    private var rootView: View? = null

    private val viewModel: ValidateCodeViewModel by viewModel()
    private lateinit var binding: FragmentValidateCodeBinding

    private var listener: ValidateCodeListener? = null

    companion object {
        @JvmStatic
        fun newInstance(): ValidateCodeFragment {
            return ValidateCodeFragment()
        }
    }

    // Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement ValidateCodeListener; otherwise this cast throws when
        // the fragment is attached.
        listener = context as ValidateCodeListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // A root kept from an earlier view is returned as it is, with the binding and the send
        // listener left in place.
        if (rootView == null) {
            binding = FragmentValidateCodeBinding.inflate(inflater, container, false)
            binding.content.buttonSend.setOnClickListener {
                onSendClicked(it)
            }
            rootView = binding.root
        }

        // launchWhenStarted suspends collection while the view is below STARTED and cancels it
        // when the view lifecycle is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { updateUI(it) }
        }

        val analytics by inject<Analytics>()
        analytics.logEvent("EVENT_SCREEN_SIGNUP_CODE")

        return rootView
    }

    private fun onSendClicked(view: View) {
        // Sends the raw input text, exactly as typed.
        viewModel.sendPromoCode(binding.content.inputCode.text.toString())
    }

    // UI State

    private fun updateUI(viewState: ValidateCodeViewModel.ViewState) {
        when (viewState) {
            is ValidateCodeViewModel.ViewState.Initial, is ValidateCodeViewModel.ViewState.Loading -> {}
            is ValidateCodeViewModel.ViewState.Content -> {
                when (viewState.success) {
                    true -> {
                        listener?.onCodeValidated(viewState.codePromotional)
                    }
                    false -> {
                        // A null or empty error, or one containing the generic error text, is
                        // replaced by the wrong-code message; any other text is shown as it
                        // stands.
                        if (viewState.errorMessage.isNullOrEmpty() || viewState.errorMessage.contains(getString(R.string.REUSABLE_KEY_GENERIC_ERROR))) {
                            showErrorRes(R.string.SIGNUP_PROMOCODE_WRONG_CODE)
                        } else {
                            showError(viewState.errorMessage)
                        }
                    }
                }
            }
        }
    }

}
