/*
 * Binds one option row by copying an Option's integer title, its integer icon and its selected
 * flag into LiveData the row layout observes. The values pass through unchanged, so the layout
 * decides how the integers are resolved.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.Option

class ItemCustomBottomSheetDialogViewModel : BaseViewModel() {

    private val _optionTitle = MutableLiveData<Int>()
    val optionTitle: LiveData<Int>
        get() = _optionTitle

    private val _optionIcon = MutableLiveData<Int>()
    val optionIcon: LiveData<Int>
        get() = _optionIcon

    private val _optionSelected = MutableLiveData<Boolean>()
    val optionSelected: LiveData<Boolean>
        get() = _optionSelected

    fun bind(item: Option) {
        _optionTitle.value = item.title
        _optionIcon.value = item.icon
        _optionSelected.value = item.isSelected
    }
}
