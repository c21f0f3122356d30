/*
 * Shows the reader's text settings panel and keeps it in step with a view model shared with the
 * host activity. Clicks on the font picker, alignment buttons, step buttons, seek bars and close
 * button only report events to the view model. The views are redrawn from settingsUiState while
 * the view lifecycle is at least STARTED. Seek bar positions are enum ordinals, so each slider's
 * max is its enum's entry count minus one. The font popup opens when the state asks for it and is
 * acknowledged back with onFontWindowOpened, and a separate theme flow recolours the views.
 */
package reader.fontpicker

import android.graphics.PorterDuff
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import app.ui.binding.ReaderSettingsTextBinding
import app.util.setOnSeekStopListener
import app.util.setUnderlinedText
import app.util.show2

import kotlinx.coroutines.launch

import velvitro.reader_kotlin.ui.reader.settings.viewmodel.ReaderSettingsViewModel

import reader.settings.FontFamily
import reader.settings.FontSize
import reader.settings.InterlineSize
import reader.settings.MarginSize
import reader.settings.ReaderSettings
import reader.settings.TextAlignment
import reader.ui.applyFontFamily
import reader.ui.resolveColorAttr
import reader.ui.resolveDrawableAttr
import reader.ui.styleButton
import reader.ui.styleImageButton
import reader.ui.tintSeekBar

import es.velvitro.pichincha.R

class ReaderSettingsTextFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; any access through requireBinding outside
     * that window throws IllegalStateException from checkNotNull.
     */
    private var binding: ReaderSettingsTextBinding? = null
    /**
     * Scoped to the activity, so other fragments of the same activity share this instance and its
     * flows.
     */
    private val viewModel: ReaderSettingsViewModel by activityViewModels()

    private val requireBinding: ReaderSettingsTextBinding
        get() = checkNotNull(binding)

    /**
     * Held so a repeated showFontWindow state can see that a popup is already up, and so the popup
     * can be dismissed when the view is destroyed.
     */
    private var fontPopup: FontFamilyPopup? = null
    /**
     * Width of innerView after its first positive layout; stays 0 until then, and updateFontFamily
     * skips resizing while it is 0.
     */
    private var popupWidth: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Listeners and collectors are set up right after inflation and before the view is
        // returned, because both read the binding.
        binding = ReaderSettingsTextBinding.inflate(inflater, container, false)
        setupListeners()
        observeViewModel()
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment, which can outlive its view, does not keep the destroyed view
        // hierarchy alive.
        binding = null
        // Dismissing here keeps the popup window from staying attached after the view that anchors
        // it is gone.
        fontPopup?.dismiss()
        fontPopup = null
    }

    private fun setupListeners() {
        requireBinding.spinnerFontFamily.setOnClickListener {
            viewModel.onOpenFontWindow()
        }

        setupSettingsViews()
        setupAlignmentButtons()

        requireBinding.closeButton.setOnClickListener {
            viewModel.onCloseSettings()
        }
    }

    private fun observeViewModel() {
        // Uses the view lifecycle rather than the fragment's, so collection stops with the view;
        // repeatOnLifecycle cancels both child collectors below STARTED and restarts them on
        // return, which re-delivers the current state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.settingsUiState.collect { state ->

                        applySettingsState(state.settings)
                        // A null settings object clears the selection from every alignment button,
                        // since no value equals null.
                        updateAlignmentButtons(state.settings?.textAlignment)
                        state.settings?.fontFamily?.let { updateFontFamily(it) }

                        // The flag stays set until the view model handles onFontWindowOpened, so
                        // each emission while it is true reaches showFontFamilyWindow.
                        if (state.showFontWindow) {
                            showFontFamilyWindow(state.fontFamilies)
                        }

                        if (state.updateButtons)
                            updateButtonStyles()
                    }
                }
                launch {
                    // Null themes are ignored; a non-null one restyles the views for its darkTheme
                    // flag.
                    viewModel.onNewThemeSelected.collect { theme ->
                        theme?.let {
                            applyColors(it.darkTheme)
                        }
                    }
                }
            }
        }
    }

    /**
     * Exactly one button is selected when the alignment matches one of the three values; otherwise
     * none is.
     */
    private fun updateAlignmentButtons(newAlignment: TextAlignment?) {
        requireBinding.alignLeft.isSelected = newAlignment == TextAlignment.LEFT
        requireBinding.alignJustify.isSelected = newAlignment == TextAlignment.JUSTIFY
        requireBinding.alignDefault.isSelected = newAlignment == TextAlignment.DEFAULT
    }

    private fun showFontFamilyWindow(fontFamilies: List<FontFamily>) {
        // When a popup is already showing, this only acknowledges. A state re-emitted after a
        // restart therefore does not stack a second popup.
        if (fontPopup?.isShowing == true) {
            viewModel.onFontWindowOpened()
            return
        }

        // On a pick, the choice goes to the view model first, and then the popup is closed through
        // the held reference.
        val popup = FontFamilyPopup(fontFamilies, requireContext()) { selectedFont ->
            viewModel.onFontFamilySelected(selectedFont)
            fontPopup?.dismiss()
        }
        fontPopup = popup

        // Centred in the window with zero offsets; the anchor view supplies the window token
        // rather than a position.
        popup.showAtLocation(
            requireBinding.valueFontType,
            Gravity.CENTER,
            0,
            0
        )

        // Acknowledging tells the view model that the popup is open, so it can clear
        // showFontWindow.
        viewModel.onFontWindowOpened()
    }

    private fun applyColors(darkTheme: Boolean) {
        listOf(
            requireBinding.txtFontType,
            requireBinding.txtFontSize,
            requireBinding.txtLineSpacing,
            requireBinding.txtMargins,
            requireBinding.txtAlign
        ).forEach { view ->
            view.setTextColor(requireContext().resolveColorAttr(R.attr.color_caption_1))
        }

        requireBinding.spinnerFontFamily.setTextColor(
            requireContext().resolveColorAttr(
                R.attr.color_body_1
            )
        )

        requireContext().theme.resolveAttribute(R.attr.color_512, TypedValue(), true)

        // SRC_IN replaces each icon's colour with the resolved colour while keeping the icon's
        // shape.
        listOf(
            requireBinding.ivExpand,
            requireBinding.fontDown,
            requireBinding.fontUp,
            requireBinding.fontInterlineDown,
            requireBinding.fontInterlineUp,
            requireBinding.fontMarginDown,
            requireBinding.fontMarginUp
        ).forEach { view ->
            view.setColorFilter(
                requireContext().resolveColorAttr(R.attr.color_506),
                PorterDuff.Mode.SRC_IN
            )
        }

        listOf(
            requireBinding.seekBarFontSize,
            requireBinding.seekBarLineSpacing,
            requireBinding.seekBarMargins
        ).forEach { seekBar ->
            seekBar.tintSeekBar()
        }

        // Dark themes get the extruded style; views in this list of any other type are left
        // unstyled.
        listOf(
            requireBinding.alignLeft,
            requireBinding.alignJustify,
            requireBinding.alignDefault
        ).forEach { view ->
            when (view) {
                is AppCompatButton -> view.styleButton(isExtruded = darkTheme)
                is AppCompatImageButton -> view.styleImageButton(isExtruded = darkTheme)
            }
        }

        requireBinding.closeButton.setTextColor(
            requireContext().resolveColorAttr(
                R.attr.color_501
            )
        )
    }

    /**
     * Swaps the step buttons to the accessibility background and shows the close button with
     * underlined text. It runs on each state where updateButtons is true.
     */
    private fun updateButtonStyles() {
        listOf(
            requireBinding.fontMarginDown,
            requireBinding.fontMarginUp,
            requireBinding.fontUp,
            requireBinding.fontDown,
            requireBinding.fontInterlineUp,
            requireBinding.fontInterlineDown,
        ).forEach {
            it.setBackgroundDrawable(
                requireContext().resolveDrawableAttr(R.attr.background_reader_button_selector_accessibility)
            )
        }

        val closeText = getString(R.string.ACCESSIBILITY_BUTTON_CLOSE)
        requireBinding.closeButton.setUnderlinedText(closeText)
        requireBinding.closeButton.show2()
    }

    private fun setupAlignmentButtons() {
        requireBinding.alignLeft.setOnClickListener {
            viewModel.onTextAlignmentChanged(TextAlignment.LEFT)
        }

        requireBinding.alignJustify.setOnClickListener {
            viewModel.onTextAlignmentChanged(TextAlignment.JUSTIFY)
        }

        requireBinding.alignDefault.setOnClickListener {
            viewModel.onTextAlignmentChanged(TextAlignment.DEFAULT)
        }
    }

    private fun applySettingsState(readerSettings: ReaderSettings?) {
        // Progress is the enum ordinal. A null settings object falls back to each enum's default;
        // for example, a default at ordinal 2 puts the thumb at position 2.
        requireBinding.seekBarFontSize.setProgress(
            (readerSettings?.fontSize ?: FontSize.getDefault()).ordinal
        )
        requireBinding.seekBarLineSpacing.setProgress(
            (readerSettings?.interlineSize ?: InterlineSize.getDefault()).ordinal
        )
        requireBinding.seekBarMargins.setProgress(
            (readerSettings?.marginSize ?: MarginSize.getDefault()).ordinal
        )
    }

    private fun updateFontFamily(fontFamily: FontFamily) {
        requireBinding.spinnerFontFamily.text = fontFamily.displayName
        requireBinding.spinnerFontFamily.applyFontFamily(fontFamily)

        // Applies only after onViewCreated's listener has stored a width; before the first layout,
        // the inner view keeps its own width.
        if (popupWidth > 0) {
            val layoutParams = requireBinding.innerView.layoutParams
            layoutParams?.width = popupWidth
            requireBinding.innerView.requestLayout()
        }
    }

    private fun setupSettingsViews() {
        setupLineSpacingSlider()
        setupFontSizeSlider()
        setupMarginsSlider()
    }

    private fun setupFontSizeSlider() {
        // One step per enum entry, so progress maps one to one onto ordinals; five entries give a
        // max of 4 and positions 0 to 4.
        requireBinding.seekBarFontSize.max = FontSize.entries.size - 1
        // Reports only when the drag ends, not at each intermediate progress change.
        requireBinding.seekBarFontSize.setOnSeekStopListener {
            viewModel.onFontSizeUpdated(requireBinding.seekBarFontSize.progress)
        }
        requireBinding.fontDown.setOnClickListener {
            // Steps from the current thumb position. The value is passed as is, so at progress 0
            // this sends -1, and at the max the up button sends max plus one.
            viewModel.onFontSizeUpdated(requireBinding.seekBarFontSize.progress - 1)
        }
        requireBinding.fontUp.setOnClickListener {
            viewModel.onFontSizeUpdated(requireBinding.seekBarFontSize.progress + 1)
        }
    }

    private fun setupLineSpacingSlider() {
        // Uses the same ordinal mapping as the font size slider, but against InterlineSize.
        requireBinding.seekBarLineSpacing.max = InterlineSize.entries.size - 1
        requireBinding.seekBarLineSpacing.setOnSeekStopListener {
            viewModel.onLineSpacingUpdated(requireBinding.seekBarLineSpacing.progress)
        }
        requireBinding.fontInterlineDown.setOnClickListener {
            viewModel.onLineSpacingUpdated(requireBinding.seekBarLineSpacing.progress - 1)
        }
        requireBinding.fontInterlineUp.setOnClickListener {
            viewModel.onLineSpacingUpdated(requireBinding.seekBarLineSpacing.progress + 1)
        }
    }

    private fun setupMarginsSlider() {
        // Uses the same ordinal mapping against MarginSize, with the step buttons sending progress
        // minus or plus one.
        requireBinding.seekBarMargins.max = MarginSize.entries.size - 1
        requireBinding.seekBarMargins.setOnSeekStopListener {
            viewModel.onMarginsUpdated(requireBinding.seekBarMargins.progress)
        }
        requireBinding.fontMarginDown.setOnClickListener {
            viewModel.onMarginsUpdated(requireBinding.seekBarMargins.progress - 1)
        }
        requireBinding.fontMarginUp.setOnClickListener {
            viewModel.onMarginsUpdated(requireBinding.seekBarMargins.progress + 1)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Remembers the inner view's width once it has been laid out
        val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Early layout passes may report 0. The width is stored and the listener asks to
                // be removed only once the width is positive.
                if (requireBinding.innerView.width > 0) {
                    popupWidth = requireBinding.innerView.width
                    requireBinding.rootContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        }

        // Registered after the view exists; popupWidth stays 0 until the first layout that gives
        // innerView a positive width.
        requireBinding.innerView.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}
