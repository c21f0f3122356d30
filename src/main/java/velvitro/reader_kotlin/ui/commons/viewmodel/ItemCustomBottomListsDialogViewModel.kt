/*
 * Binds one user-list row: the list's name goes to listName, and its checked state becomes a View
 * visibility value in visibilityChecked, VISIBLE when checked and GONE otherwise.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi

class ItemCustomBottomListsDialogViewModel : BaseViewModel() {

    private val _listName = MutableLiveData<String>()
    val listName: LiveData<String>
        get() = _listName

    private val _visibilityChecked = MutableLiveData<Int>()
    val visibilityChecked: LiveData<Int>
        get() = _visibilityChecked

    fun bind(item: UserListsDialogUi) {
        _listName.value = item.name
        _visibilityChecked.value = when(item.isChecked){
            true -> View.VISIBLE
            else -> View.GONE
        }
    }

}
