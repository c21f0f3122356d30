package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsNotificationsViewModel

/**
 * Five positional get() calls, each typed by the matching constructor parameter in order.
 */
internal object SettingsNotificationsViewModelDefinitionFd :
    (wx.a_2, tx.a_2) -> SettingsNotificationsViewModel {
  override fun invoke(
      scope: wx.a_2,
      parameters: tx.a_2,
  ): SettingsNotificationsViewModel =
      SettingsNotificationsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
