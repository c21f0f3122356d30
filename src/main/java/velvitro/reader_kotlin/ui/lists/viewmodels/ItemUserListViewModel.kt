/*
 * Holds one list row's display state. bind overwrites every field from a single UserListsUi in one
 * call, so a recycled row never keeps values from the list it showed before. The visibility fields
 * hold View.VISIBLE or View.GONE, ready for the layout to apply.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import mappers.toRecordAdapterFromList
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi

/**
 * One row of the lists screens: the list's name, how many titles and followers it has, whether
 * it is private, and the covers of its first maxRecords titles. Followed lists (selectable) are
 * public by definition, so they show no private/public label.
 */
class ItemUserListViewModel : ViewModel() {

    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name

    private val _navigateContentDescription = MutableLiveData<String>()
    val navigateContentDescription: LiveData<String> = _navigateContentDescription

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean> = _private

    private val _elements = MutableLiveData<Int>()
    val elements: LiveData<Int> = _elements

    private val _followers = MutableLiveData<Int>()
    val followers: LiveData<Int> = _followers

    private val _records = MutableLiveData<List<RecordAdapterModel>>()
    val records: LiveData<List<RecordAdapterModel>> = _records

    private val _visibilityEmptyView = MutableLiveData<Int>()
    val visibilityEmptyView: LiveData<Int> = _visibilityEmptyView

    private val _visibilityRecords = MutableLiveData<Int>()
    val visibilityRecords: LiveData<Int> = _visibilityRecords

    private val _visibilityFollowers = MutableLiveData<Int>()
    val visibilityFollowers: LiveData<Int> = _visibilityFollowers

    private val _visibilityPrivate = MutableLiveData<Int>()
    val visibilityPrivate: LiveData<Int> = _visibilityPrivate

    fun bind(item: UserListsUi, description: String, selectable: Boolean, maxRecords: Int) {
        // A null items list counts as empty. elements becomes 0, the empty view is shown and the
        // covers are hidden.
        val items = item.items.orEmpty()
        _name.value = item.name
        _navigateContentDescription.value = description
        _private.value = item.isPrivate
        _elements.value = items.size
        // An unknown follower count is stored as 0, but visibilityFollowers hides it.
        _followers.value = item.followers ?: 0
        // Only the first maxRecords titles become covers, while elements still counts them all.
        // For example, 7 items with maxRecords 3 give three covers and an elements value of 7.
        _records.value = items.take(maxRecords).map { it.toRecordAdapterFromList() }
        _visibilityEmptyView.value = if (items.isEmpty()) View.VISIBLE else View.GONE
        _visibilityRecords.value = if (items.isEmpty()) View.GONE else View.VISIBLE
        // The follower count shows only when the server sent one and the list is not private.
        _visibilityFollowers.value = if (item.followers == null || item.isPrivate) View.GONE else View.VISIBLE
        // For selectable rows the private/public label is hidden whatever isPrivate holds.
        _visibilityPrivate.value = if (selectable) View.GONE else View.VISIBLE
    }
}
