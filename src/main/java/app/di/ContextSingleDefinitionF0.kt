package app.di

import playback.FavoriteItem

/**
 * One FavoriteItem per invoke, built from a single dependency that scope.get() returns.
 */
internal object ContextSingleDefinitionF0 : (wx.a_2, tx.a_2) -> FavoriteItem {
  override fun invoke(scope: wx.a_2, parameters: tx.a_2): FavoriteItem =
    FavoriteItem(scope.get())
}
