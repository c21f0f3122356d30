package app.di

import reader.usecases.GetNotificationsPageUseCase

/**
 * GetNotificationsPageUseCase is created fresh on each invoke from one scope.get() value.
 */
internal object ScopedDefinitionG0 : (wx.a_2, tx.a_2) -> GetNotificationsPageUseCase {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2
  ): GetNotificationsPageUseCase =
    GetNotificationsPageUseCase(scope.get())
}
