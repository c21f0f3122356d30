package velvitro.reader_kotlin.ui.lists.viewmodels

import androidx.lifecycle.ViewModel
import reader.usecases.GetLoanStatusUseCase

/**
 * The lists section: the patron's own lists always, the lists and authors they follow only where
 * the library has public lists.
 */
class UserListsViewModel(private val getConfiguration: GetLoanStatusUseCase) : ViewModel() {
    fun showFollowedLists(): Boolean = getConfiguration()?.isPublicListsEnabled ?: false
}
