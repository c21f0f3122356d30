package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding.SettingsBinding
import app.ui.dialogs.showDialogRes
import es.velvitro.pichincha.R
import java.util.Locale
import kotlinx.coroutines.launch
import language.GetCurrentLanguageCodeUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel

/**
 * The app's settings. The language row opens the language list; without a connection the view
 * model asks for the network-required notice instead.
 */
class SettingsFragment : Fragment() {

    private var _binding: SettingsBinding? = null
    private val binding get() = _binding!!

    private val viewModel: SettingsViewModel by viewModel()
    private val getCurrentLanguageCode: GetCurrentLanguageCodeUseCase by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsBinding.inflate(inflater, container, false)
        binding.languageSetting.setOnClickListener { viewModel.onLanguageSettingClicked() }
        viewModel.navigateToLanguageFragment.observe(viewLifecycleOwner) { event ->
            if (event.take() == true) findNavController().navigate(R.id.languageFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::render)
            }
        }
        viewModel.onCreateView()
        return binding.root
    }

    private fun render(state: SettingsViewModel.SettingsUiState) {
        binding.skeletonGradient.isVisible = state.isLoading
        binding.settingsContent.isVisible = !state.isLoading
        val locale = Locale(getCurrentLanguageCode())
        binding.languageSelected.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        if (state.showNetworkRequiredDialog) {
            viewModel.onNetworkRequiredDialogShown()
            showDialogRes(requireContext(), isCancelable = true, titleRes = -1, messageRes = R.string.ERROR_NO_INTERNET_CONNECTION)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
