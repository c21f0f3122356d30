/*
 * Assembles an EditUserListViewModel from five dependencies, each resolved by type with get(), so
 * any missing Koin definition makes construction fail.
 */
package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object EditUserListViewModelDefinition {
    fun Scope.invoke(it: ParametersHolder): EditUserListViewModel = EditUserListViewModel(
        dispatcher = get(),
        getLocalUserId = get(),
        postUserList = get(),
        putUserList = get(),
        getConfiguration = get()
    )
}
