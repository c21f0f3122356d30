package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel

/**
 * UserListsViewModel takes one argument, and that argument's type drives the inferred get() call.
 */
internal object UserListsViewModelDefinitionF4 : (wx.a_2, tx.a_2) -> UserListsViewModel {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2,
  ): UserListsViewModel = UserListsViewModel(scope.get())
}
