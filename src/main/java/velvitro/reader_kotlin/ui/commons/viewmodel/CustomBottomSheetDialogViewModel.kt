/*
 * Backs an options bottom sheet: loadData hands the option list to the injected adapter and
 * publishes the title, while the adapter's click listener wraps each chosen Option in an Event on
 * clickOptionSelected.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import accessibility.AccessibilityProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ui.common.Event
import velriria.OptionsBottomSheetAdapter
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.models.Option
import org.koin.core.component.inject

class CustomBottomSheetDialogViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val isAccessibilityActive: AccessibilityProvider
) : ScopedViewModel(uiDispatcher) {

    val adapter: OptionsBottomSheetAdapter by inject<OptionsBottomSheetAdapter>()

    private val _clickOptionSelected = MutableLiveData<Event<Option>>()
    val clickOptionSelected: LiveData<Event<Option>>
        get() = _clickOptionSelected

    private val _titleLiveData = MutableLiveData<String>()
    val title: LiveData<String>
        get() = _titleLiveData

    private val _accessibilityLiveData = MutableLiveData<Boolean>()
    val accessibility: LiveData<Boolean>
        get() = _accessibilityLiveData

    init {
        adapter.onOptionClickListener = {
            _clickOptionSelected.value = Event(it)
        }

        // Read once at construction, so a later change in accessibility is not reflected here.
        _accessibilityLiveData.value = isAccessibilityActive.isActive()
    }

    /**
     * Omitting title publishes an empty string and replaces any earlier title.
     */
    fun loadData(list: List<Option>, title: String = "") {
        adapter.setOptions(list)
        _titleLiveData.value = title
    }
}
