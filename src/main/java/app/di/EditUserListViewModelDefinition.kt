package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.core.scope.Scope

object EditUserListViewModelDefinition {
    /**
     * Five dependencies resolved by type; named arguments make their order irrelevant here.
     */
    fun Scope.invoke(it: tx.a_2): EditUserListViewModel = EditUserListViewModel(
        uiDispatcher = get(),
        getUserNameUseCase = get(),
        downloadQueue = get(),
        downloadStatus = get(),
        getLoanStatusUseCase = get()
    )
}
