/*
 * Builds the login screen around an activity-scoped LoginViewModel. onCreateView inflates the
 * binding, sends each button tap to a view model handler, sizes the logo by its shape and puts
 * BasicLoginFormFragment into the basicLoginForm container. onViewCreated then collects the view
 * model's UiState while the view is started, and updateViews turns each state into view
 * visibility. The binding is set in onCreateView before onViewCreated starts collecting, and
 * updateViews depends on that order.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import base.BaseFragment
import app.ui.binding.FragmentLoginBinding
import es.velvitro.pichincha.R
import ui.common.setVisible
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment() {

    companion object {
        fun create(): LoginFragment {
            return LoginFragment()
        }
    }

    /**
     * Scoped to the hosting activity, so any fragment of that activity that resolves
     * LoginViewModel the same way gets the same instance and its state.
     */
    private val viewModel: LoginViewModel by viewModel(ownerProducer = { requireActivity() })
    /**
     * Set in onCreateView; updateViews reads it, so state must only be collected after
     * onCreateView has run.
     */
    private lateinit var binding: FragmentLoginBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent; the root is returned at the end for the framework to attach.
        binding = FragmentLoginBinding.inflate(layoutInflater)

        binding.defaultLogin.forgotPasswordButton.setOnClickListener {
            viewModel.onForgotPasswordClick()
        }

        binding.defaultLogin.signUpButton.setOnClickListener {
            viewModel.onSignUpClick()
        }

        binding.defaultLogin.guestButton.setOnClickListener {
            viewModel.onGuestAccessClicked()
        }

        binding.defaultLogin.aboutButton.setOnClickListener {
            viewModel.onAboutClick()
        }

        binding.defaultLogin.supportButton.setOnClickListener {
            viewModel.onSupportClick()
        }

        binding.defaultLogin.accessibilityCertificateButton.setOnClickListener {
            viewModel.onAccessibilityCertificateClick()
        }

        binding.defaultLogin.accessibilityButton.setOnClickListener {
            viewModel.onAccessibilityClick()
        }

        binding.iconInfo.setOnClickListener {
            viewModel.onIconInfoClick()
        }

        // A wide logo keeps a fixed height, a tall one a fixed width
        ContextCompat.getDrawable(requireContext(), R.drawable.velvitro_reader)?.let {
            val logoParams = binding.defaultLogin.imageView.layoutParams
            val logoWidth = resources.getDimensionPixelSize(R.dimen.authentication_image_width)
            val logoHeight = resources.getDimensionPixelSize(R.dimen.authentication_image_height)
            // For example, a 300×100 drawable wraps its width at the fixed image height, while a
            // 100×100 one goes to the else branch and keeps the fixed width. If the drawable
            // resolves to null, the layout params are left as they are.
            if (it.intrinsicWidth > it.intrinsicHeight) {
                logoParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                logoParams.height = logoHeight
            } else {
                logoParams.width = logoWidth
                logoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }

        // Replace keeps a single form fragment in the container; commit only schedules the
        // transaction, so the form is not attached yet when this method returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.basicLoginForm, BasicLoginFormFragment.createInstance())
            .commit()

        // Requires the root background to be a plain ColorDrawable; any other drawable type makes
        // this cast throw.
        applyBackgroundColor((binding.root.background as ColorDrawable).color)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled when it drops
            // below, so no view updates run while the screen is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::updateViews)
            }
        }
    }

    /**
     * Each UiState flag sets the visibility of one or two views. Guest text and button switch
     * together, each delimiter switches with its button, and separationView uses the negated flag.
     */
    private fun updateViews(state: LoginViewModel.UiState) = with(binding) {
        defaultLogin.forgotPasswordButton.setVisible(state.isForgotPasswordVisible)
        defaultLogin.signUpButton.setVisible(state.isSignUpVisible)
        defaultLogin.guestText.setVisible(state.isGuestVisible)
        defaultLogin.guestButton.setVisible(state.isGuestVisible)
        defaultLogin.separationView.setVisible(!state.isSeparationHidden)
        defaultLogin.supportDelimiter.setVisible(state.isSupportVisible)
        defaultLogin.supportButton.setVisible(state.isSupportVisible)
        defaultLogin.accessibilityDelimiter.setVisible(state.isAccessibilityVisible)
        defaultLogin.accessibilityButton.setVisible(state.isAccessibilityVisible)

        iconInfo.setVisible(state.isIconInfoVisible)
        // viewSeparate is nullable in the binding, so this layout variant may not have it; the
        // safe call skips it then.
        viewSeparate?.setVisible(state.isIconInfoVisible)
    }
}
