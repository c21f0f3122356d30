/*
 * Builds the settings screen's six switches in code, adds them to their group rows and draws them
 * from the view model's state. Each tap only reports the switch's new position to the view model,
 * and the state it sends back sets every switch, shows or hides the groups and asks for the
 * network dialog. The state is collected only while the view is started.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.ui.binding.SettingsBinding
import app.ui.binding.SettingsRowBinding
import app.ui.dialogs.showDialogRes
import es.velvitro.pichincha.R
import java.util.Locale
import kotlinx.coroutines.launch
import language.GetCurrentLanguageCodeUseCase
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel

/**
 * The app's settings: a switch for each of the view model's toggles, in the row of its group, and
 * the language row, which opens the language list. Settings that need the server show the
 * network-required notice when offline.
 */
class SettingsFragment : Fragment() {

    private var _binding: SettingsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that range throws.
     */
    private val binding get() = _binding!!

    private val viewModel: SettingsViewModel by viewModel()
    private val getCurrentLanguageCode: GetCurrentLanguageCodeUseCase by inject()
    private lateinit var automaticDownload: SwitchCompat
    private lateinit var downloadWithData: SwitchCompat
    private lateinit var autoAcceptHolds: SwitchCompat
    private lateinit var darkMode: SwitchCompat
    private lateinit var accessibleLayout: SwitchCompat
    private lateinit var recommendations: SwitchCompat

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingsBinding.inflate(inflater, container, false)
        binding.languageSetting.setOnClickListener { viewModel.onLanguageSettingClicked() }
        // The first two switches share one row; accessibility has two and the other groups one
        // each, created in this order, so that order is their order on screen.
        automaticDownload = addToggle(binding.downloadAndDataSettings, R.string.SETTINGS_AUTOMATIC_DOWNLOAD, viewModel::onAutomaticDownloadToggleClicked)
        downloadWithData = addToggle(binding.downloadAndDataSettings, R.string.SETTINGS_DOWNLOAD_WITH_DATA, viewModel::onDownloadOnlyWifiToggleClicked)
        autoAcceptHolds = addToggle(binding.holdsSettings, R.string.SETTINGS_AUTO_ACCEPT_HOLDS) { viewModel.onAutoAcceptHoldToggleClicked(it) }
        darkMode = addToggle(binding.accessibilitySettings, R.string.SETTINGS_HIGH_CONTRAST) { viewModel.onDarkModelToggleClicked(it) }
        accessibleLayout = addToggle(binding.accessibilitySettings, R.string.SETTINGS_ACCESSIBLE_LAYOUT, viewModel::onAccessibleLayoutToggleClicked)
        recommendations = addToggle(binding.recommendationsSettings, R.string.SETTINGS_RECOMMENDATIONS) { viewModel.onRecommendationsToggleClicked(it) }
        // take() yields true once per event, so returning to this screen does not open the
        // language list again.
        viewModel.navigateToLanguageFragment.observe(viewLifecycleOwner) { event ->
            if (event.take() == true) findNavController().navigate(R.id.languageFragment)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts with the latest state on return.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect(::render)
            }
        }
        // Called after the observers are set up, so the first state it causes is drawn.
        viewModel.onCreateView()
        return binding.root
    }

    /** A tap hands the new position to [onToggle]; the state then sets where the switch stays. */
    private fun addToggle(row: SettingsRowBinding, @StringRes text: Int, onToggle: (Boolean) -> Unit) =
        SwitchCompat(requireContext()).apply {
            setText(text)
            // A click listener, not a change listener, so setting isChecked in render does not
            // call back into the view model.
            setOnClickListener { onToggle(isChecked) }
            row.root.addView(this)
        }

    private fun render(state: SettingsViewModel.SettingsUiState) {
        binding.skeletonGradient.isVisible = state.isLoading
        binding.settingsContent.isVisible = !state.isLoading
        automaticDownload.isChecked = state.automaticDownloadEnabled
        downloadWithData.isChecked = state.allowDownloadWithData
        autoAcceptHolds.isChecked = state.autoAcceptHoldsEnabled
        darkMode.isChecked = state.isDarkModeEnabled
        accessibleLayout.isChecked = state.isAccessibleLayoutEnabled
        recommendations.isChecked = state.areRecommendationsEnabled
        // The groups hide their whole row, so hidden settings keep their last switch value.
        binding.holdsSettings.root.isVisible = state.showHoldsSettings
        binding.accessibilitySettings.root.isVisible = state.showAccessibility
        binding.recommendationsSettings.root.isVisible = state.showRecommendationsSettings
        val locale = Locale(getCurrentLanguageCode())
        // The language is named in its own language, with the first letter in title case: code
        // "es" shows "Español".
        binding.languageSelected.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        if (state.showNetworkRequiredDialog) {
            // Reported before the dialog is built, since render runs on each new state and the
            // dialog should appear once.
            viewModel.onNetworkRequiredDialogShown()
            showDialogRes(requireContext(), isCancelable = true, titleRes = -1, messageRes = R.string.ERROR_NO_INTERNET_CONNECTION)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the views are not held after the view is destroyed.
        _binding = null
    }
}
