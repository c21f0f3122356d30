package app.di

import usecases.IsReadyUseCase

/**
 * IsReadyUseCase receives exactly one dependency, taken from scope on each invoke.
 */
internal object ScopedDefinitionEa : (wx.a_2, tx.a_2) -> IsReadyUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): IsReadyUseCase = IsReadyUseCase(scope.get())
}
