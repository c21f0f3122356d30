/*
 * Builds an OwnUserListsViewModel from the UI dispatcher, local user id getter, user lists getter
 * and favorites getter, each resolved from the Koin scope by named argument.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OwnUserListsViewModelDefinition :
    Function2<Scope, ParametersHolder, OwnUserListsViewModel> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OwnUserListsViewModel =
        OwnUserListsViewModel(
            uiDispatcher = p1.get(),
            getLocalUserId = p1.get(),
            getUserLists = p1.get(),
            getFavorites = p1.get()
        )
}
