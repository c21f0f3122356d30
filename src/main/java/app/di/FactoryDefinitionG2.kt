package app.di

import bookshelf2.GetUrlLearningAssociatedUseCase

/**
 * The one constructor argument, typed by GetUrlLearningAssociatedUseCase's parameter, comes from
 * scope.
 */
internal object FactoryDefinitionG2 : (wx.a_2, tx.a_2) -> GetUrlLearningAssociatedUseCase {
  override fun invoke(
    scope: wx.a_2,
    parameters: tx.a_2,
  ): GetUrlLearningAssociatedUseCase = GetUrlLearningAssociatedUseCase(scope.get())
}
