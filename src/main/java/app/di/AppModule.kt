package app.di

import org.koin.core.module.Module
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel

/**
 * View models, the dialog view models that dialogs take with inject(), and UI items.
 */
fun Module.AppModule() {
    factory { CustomBottomListsDialogViewModelDefinitionF9(this, it) }
    factory { CustomBottomSheetDialogViewModelDefinition(this, it) }
    factory { UserListsDialogViewModelFactory(this, it) }
    viewModel { FavoritesViewModelDefinition(this, it) }
    viewModel { JalroDexDetailViewModelDefinition(this, it) }
    viewModel { OwnUserListsViewModelDefinition(this, it) }
    viewModel { PurchaseSuggestionsViewModelDefinition(this, it) }
    viewModel { UserListDetailViewModelDefinition(this, it) }
    viewModel { UserListsViewModelDefinitionF4(this, it) }
    viewModel { with(EditUserListViewModelDefinition) { invoke(it) } }
    viewModelOf(::FollowedUserListsViewModel)
}
