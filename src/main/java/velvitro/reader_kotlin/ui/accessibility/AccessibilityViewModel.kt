package velvitro.reader_kotlin.ui.accessibility

import accessibility.AccessibilityProvider
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Whether a screen reader is on, for sheets that then show a close button instead of relying on a
 * swipe.
 */
class AccessibilityViewModel(footer: AccessibilityProvider) : ViewModel() {
    private val _accessibilityState = MutableStateFlow(footer.isActive())
    val accessibilityState: StateFlow<Boolean> = _accessibilityState.asStateFlow()
}
