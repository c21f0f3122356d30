package app.di

import usecase.GetRatingsUseCase

/**
 * Returns a new GetRatingsUseCase on each call; scope supplies its only constructor argument.
 */
internal object ScopedDefinitionEb : (wx.a_2, tx.a_2) -> GetRatingsUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): GetRatingsUseCase = GetRatingsUseCase(scope.get())
}
