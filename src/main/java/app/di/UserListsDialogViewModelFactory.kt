/*
 * Assembles a UserListsDialogViewModel from a dispatcher and four list-related collaborators, all
 * resolved by type from the calling Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UserListsDialogViewModelFactory : Function2<Scope, ParametersHolder, UserListsDialogViewModel> {
    /**
     * Each lookup runs in the order written; any one that finds no matching definition throws
     * before the view model is constructed.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserListsDialogViewModel { return UserListsDialogViewModel(
                uiDispatcher = scope.get(),
                getLocalUserId = scope.get(),
                getUserLists = scope.get(),
                postRecordToList = scope.get(),
                deleteRecordFromList = scope.get()
            )
         }
}
