package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel

/**
 * Two positional get() calls, whose inferred types follow the constructor's parameter order.
 */
internal object CustomBottomListsDialogViewModelDefinitionF9 : (wx.a_2, tx.a_2) -> CustomBottomListsDialogViewModel {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2,
  ): CustomBottomListsDialogViewModel = CustomBottomListsDialogViewModel(scope.get(), scope.get())
}
