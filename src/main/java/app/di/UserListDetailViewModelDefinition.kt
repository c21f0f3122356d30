/*
 * Builds a UserListDetailViewModel from a UI dispatcher and eight list, user and library use
 * cases, all resolved from the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for UserListDetailViewModel
 */
object UserListDetailViewModelDefinition : Function2<Scope, ParametersHolder, UserListDetailViewModel> {
    /**
     * Each of the nine types is inferred from its constructor parameter, and the lookups run in
     * the written order. A missing binding throws at its get, and no later argument is resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserListDetailViewModel = UserListDetailViewModel(
        uiDispatcher = scope.get(),
        getUserList = scope.get(),
        deleteUserList = scope.get(),
        getLocalUserId = scope.get(),
        deleteRecordFromList = scope.get(),
        getLibraryUrl = scope.get(),
        followUserList = scope.get(),
        unFollowUserList = scope.get(),
        showShareActionInUserLists = scope.get()
    )
}
