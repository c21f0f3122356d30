package app.di

import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel

/**
 * A fresh SelectCoverViewModel per call; its one constructor argument comes from scope.
 */
internal object SelectCoverViewModelDefinitionF7 : (wx.a_2, tx.a_2) -> SelectCoverViewModel {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2,
  ): SelectCoverViewModel = SelectCoverViewModel(scope.get())
}
