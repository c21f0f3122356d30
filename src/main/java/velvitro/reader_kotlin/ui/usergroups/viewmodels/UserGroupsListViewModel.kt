/*
 * Loads the patron's groups into a single LiveData list. loadGroups first sets it to null to mean
 * loading, then collects the summary, maps it to UserGroupsUi and publishes the primary groups
 * followed by the secondary ones. A failure is logged and published as an empty list, which the
 * screen shows as empty rather than loading.
 */
package velvitro.reader_kotlin.ui.usergroups.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import logging.Logger
import usecases.GetSummaryUseCase
import usergroups.mapping.toUserGroupsUi
import velvitro.reader_kotlin.ui.usergroups.models.UserGroupUi

/** The groups the patron belongs to, then the library's other groups; null while loading. */
class UserGroupsListViewModel(private val getUserGroups: GetSummaryUseCase) : ViewModel() {

    private val _groups = MutableLiveData<List<UserGroupUi>?>()
    val groups: LiveData<List<UserGroupUi>?> = _groups

    fun loadGroups() = viewModelScope.launch {
        _groups.value = null
        getUserGroups.getSummary()
            .catch { Logger.e(it); _groups.value = emptyList() }
            .collect { groups -> _groups.value = groups.toUserGroupsUi().let { it.primaryGroups() + it.secondaryGroups() } }
    }
}
