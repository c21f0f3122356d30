/*
 * Holds the reading settings screen's state and saves each change for the book. loadSettings reads
 * device flags and the stored settings for the record; after that every setter goes through
 * update, which applies the change to the current ReaderSettings, sets shouldReset and saves on
 * the injected dispatcher. Theme changes are also published on onNewThemeSelected, while
 * keep-screen-on is stored on its own, outside ReaderSettings. Several one-shot flags
 * (showFontWindow, isClosed, shouldReset) are set by one call and cleared by another once the
 * screen has acted on them.
 */
package velvitro.reader_kotlin.ui.reader.settings.viewmodel

import analytics.Analytics
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import es.velvitro.pichincha.R
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import reader.settings.ColumnsNumber
import reader.settings.FontFamily
import reader.settings.FontSize
import reader.settings.InterlineSize
import reader.settings.MarginSize
import reader.settings.ReaderSettings
import reader.settings.TextAlignment
import reader.settings.Theme
import settings.GetRecordById
import settings.IsSessionActive
import settings.SaveReaderSettings
import settings.SetSettingFlag

/**
 * The reading settings of the book open: typography, theme, columns, progress as pages or
 * percentage, brightness and keeping the screen on. Each change is stored for the book and shown
 * to the reader at once.
 */
class ReaderSettingsViewModel(
    private val getReaderSettings: GetRecordById,
    private val saveReaderSettings: SaveReaderSettings,
    private val isKeepScreenOn: IsSessionActive,
    private val setKeepScreenOn: SetSettingFlag,
    private val analytics: Analytics,
    private val dispatcher: CoroutineDispatcher,
    private val context: Context,
) : ViewModel() {

    /**
     * [readingDirection] tells whether the default alignment applies (reader tablets); [shouldReset]
     * that the presentation changed and the progression must be worked out again.
     */
    data class SettingsUiState(
        val settings: ReaderSettings? = null,
        val readingDirection: Boolean = false,
        val shouldReset: Boolean = false,
        val isClosed: Boolean = false,
        val showFontWindow: Boolean = false,
        val fontFamilies: List<FontFamily> = FontFamily.entries,
        val updateButtons: Boolean = false,
        val keepScreenOn: Boolean = false,
    )

    data class NewTheme(val theme: Theme) {
        /**
         * BLACK and DARK_GRAY count as dark; every other theme as light.
         */
        val darkTheme: Boolean get() = theme == Theme.BLACK || theme == Theme.DARK_GRAY
    }

    private val _settingsUiState = MutableStateFlow(SettingsUiState())
    val settingsUiState: StateFlow<SettingsUiState> = _settingsUiState

    private val _onNewThemeSelected = MutableStateFlow<NewTheme?>(null)
    val onNewThemeSelected: StateFlow<NewTheme?> = _onNewThemeSelected

    fun loadSettings(recordId: String) {
        // With touch exploration on, updateButtons is set.
        val accessibility = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
        _settingsUiState.update {
            it.copy(
                readingDirection = context.resources.getBoolean(R.bool.isReaderTablet),
                updateButtons = accessibility?.isTouchExplorationEnabled == true,
                keepScreenOn = isKeepScreenOn(),
            )
        }
        // Every emission replaces the settings and publishes their theme again, so the screen
        // takes the stored theme on load.
        viewModelScope.launch(dispatcher) {
            getReaderSettings(recordId).catch { Logger.e(it) }.collect { settings ->
                _settingsUiState.update { it.copy(settings = settings) }
                _onNewThemeSelected.value = NewTheme(settings.theme)
            }
        }
    }

    private fun update(change: (ReaderSettings) -> ReaderSettings) {
        // Changes made before the settings arrive are dropped.
        val current = _settingsUiState.value.settings ?: return
        val updated = change(current)
        // An unchanged value neither saves nor asks for the progression to be worked out again.
        if (updated == current) return
        // shouldReset stays true until resetSettingUpdate clears it.
        _settingsUiState.update { it.copy(settings = updated, shouldReset = true) }
        viewModelScope.launch(dispatcher) {
            saveReaderSettings(updated).catch { Logger.e(it) }.collect()
        }
    }

    /**
     * Indices out of range are clamped to the enum: with four entries, 9 gives the last and -2 the
     * first.
     */
    private inline fun <reified T : Enum<T>> entryAt(index: Int): T =
        enumValues<T>()[index.coerceIn(0, enumValues<T>().size - 1)]

    fun onFontSizeUpdated(index: Int) = update { it.copy(fontSize = entryAt<FontSize>(index)) }

    fun onLineSpacingUpdated(index: Int) = update { it.copy(interlineSize = entryAt<InterlineSize>(index)) }

    fun onMarginsUpdated(index: Int) = update { it.copy(marginSize = entryAt<MarginSize>(index)) }

    fun onTextAlignmentChanged(alignment: TextAlignment) = update { it.copy(textAlignment = alignment) }

    fun onColumnsChanged(columns: ColumnsNumber) = update { it.copy(columnsNumber = columns) }

    fun onPercentageChanged(isPercentage: Boolean) = update { it.copy(isPercentage = isPercentage) }

    /**
     * E.g. 130 is stored as 100 and -5 as 0.
     */
    fun onBrightnessUpdated(brightness: Int) = update { it.copy(brightness = brightness.coerceIn(0, 100)) }

    fun onFontFamilySelected(fontFamily: FontFamily) {
        update { it.copy(fontFamily = fontFamily) }
        // Picking a font also closes the font window.
        _settingsUiState.update { it.copy(showFontWindow = false) }
    }

    fun onThemeSelected(theme: Theme) {
        // Picking the theme already in use is neither tracked nor saved.
        if (_settingsUiState.value.settings?.theme == theme) return
        analytics.track("READER_THEME_$theme")
        update { it.copy(theme = theme) }
        // The new theme is published at once for the screen to apply.
        _onNewThemeSelected.value = NewTheme(theme)
    }

    fun onKeepScreenOnChanged(enabled: Boolean) {
        // Stored through setKeepScreenOn rather than ReaderSettings, so it needs no progression
        // reset.
        setKeepScreenOn(enabled)
        _settingsUiState.update { it.copy(keepScreenOn = enabled) }
    }

    fun onOpenFontWindow() = _settingsUiState.update { it.copy(showFontWindow = true) }

    /**
     * Clears the request once the window is open, so it doesn't open again.
     */
    fun onFontWindowOpened() = _settingsUiState.update { it.copy(showFontWindow = false) }

    fun resetSettingUpdate() = _settingsUiState.update { it.copy(shouldReset = false) }

    fun onCloseSettings() = _settingsUiState.update { it.copy(isClosed = true) }

    /**
     * Clears isClosed once the screen has closed.
     */
    fun onSettingsClosed() = _settingsUiState.update { it.copy(isClosed = false) }
}
