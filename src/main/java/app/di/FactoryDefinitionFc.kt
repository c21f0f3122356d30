package app.di

import app.mediaplayer.SetLocalFileFlagUseCase

/**
 * Every invoke creates a new SetLocalFileFlagUseCase from a single scope-provided dependency.
 */
internal object FactoryDefinitionFc : (wx.a_2, tx.a_2) -> SetLocalFileFlagUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): SetLocalFileFlagUseCase = SetLocalFileFlagUseCase(scope.get())
}
