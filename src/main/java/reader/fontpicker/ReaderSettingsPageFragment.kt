/*
 * Connects the page settings controls to the settings view model and redraws their selected states
 * from its UI state. A tap only calls the view model and never changes a control directly. The
 * controls change only when settingsUiState emits, so they show what the model holds. The view
 * model is scoped to the activity, so the text tab shares the same settings.
 */
package reader.fontpicker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.ReaderSettingsBinding
import es.velvitro.pichincha.R
import kotlinx.coroutines.launch
import reader.settings.ColumnsNumber
import reader.settings.Theme
import velvitro.reader_kotlin.ui.reader.settings.viewmodel.ReaderSettingsViewModel

/**
 * The page tab of the reading settings: theme, one or two columns, progress as pages or as a
 * percentage, brightness and keeping the screen on.
 */
class ReaderSettingsPageFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView so the destroyed view is not kept.
     */
    private var binding: ReaderSettingsBinding? = null
    private val viewModel: ReaderSettingsViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ReaderSettingsBinding.bind(inflater.inflate(R.layout.fragment_reader_settings_page, container, false))
        this.binding = binding
        // Each button sends its own theme, and the collector below marks which one is selected.
        mapOf(
            binding.buttonThemeWhite to Theme.WHITE,
            binding.buttonThemeBlack to Theme.BLACK,
            binding.buttonThemeSepia to Theme.SEPIA,
            binding.buttonThemeGray to Theme.DARK_GRAY
        ).forEach { (button, theme) -> button.setOnClickListener { viewModel.onThemeSelected(theme) } }
        // The binding's column buttons are nullable, so no listener is set when the layout lacks
        // them.
        binding.columnOne?.setOnClickListener { viewModel.onColumnsChanged(ColumnsNumber.SINGLE) }
        binding.columnTwo?.setOnClickListener { viewModel.onColumnsChanged(ColumnsNumber.DOUBLE) }
        binding.numPag.setOnClickListener { viewModel.onPercentageChanged(false) }
        binding.perPage.setOnClickListener { viewModel.onPercentageChanged(true) }
        // Steps of 10 from the bar's current progress: at 40, the buttons send 30 or 50.
        binding.brightnessDown.setOnClickListener { viewModel.onBrightnessUpdated(binding.seekBarBrightness.progress - 10) }
        binding.brightnessUp.setOnClickListener { viewModel.onBrightnessUpdated(binding.seekBarBrightness.progress + 10) }
        // Brightness is sent only when the drag ends, so each drag gives one update.
        binding.seekBarBrightness.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) = viewModel.onBrightnessUpdated(seekBar.progress)
        })
        binding.keepScreenOnSetting.root.setOnClickListener {
            // Flips the model's current value, not the view's selected state.
            viewModel.onKeepScreenOnChanged(!viewModel.settingsUiState.value.keepScreenOn)
        }
        binding.closeButton.setOnClickListener { viewModel.onCloseSettings() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collects only while the view is at least started and starts again on return, so a
            // stopped view gets no updates.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.settingsUiState.collect { state ->
                    val settings = state.settings ?: return@collect
                    // Each button compares against the same theme, so at most one is selected.
                    binding.buttonThemeWhite.isSelected = settings.theme == Theme.WHITE
                    binding.buttonThemeBlack.isSelected = settings.theme == Theme.BLACK
                    binding.buttonThemeSepia.isSelected = settings.theme == Theme.SEPIA
                    binding.buttonThemeGray.isSelected = settings.theme == Theme.DARK_GRAY
                    binding.columnOne?.isSelected = settings.columnsNumber == ColumnsNumber.SINGLE
                    binding.columnTwo?.isSelected = settings.columnsNumber == ColumnsNumber.DOUBLE
                    // The two progress buttons are always set to opposite states.
                    binding.numPag.isSelected = !settings.isPercentage
                    binding.perPage.isSelected = settings.isPercentage
                    // Setting progress in code does not call onStopTrackingTouch, so this does not
                    // send brightness back to the model.
                    binding.seekBarBrightness.progress = settings.brightness
                    // keepScreenOn is read from the state itself, not from its settings.
                    binding.keepScreenOnSetting.root.isSelected = state.keepScreenOn
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The collector ends with the view's lifecycle, so nothing uses the binding after this.
        binding = null
    }
}
