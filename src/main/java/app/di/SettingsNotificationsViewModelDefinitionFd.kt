/*
 * Koin definition that builds a SettingsNotificationsViewModel by resolving all five constructor
 * arguments from the scope in order, each by the type its parameter declares; the passed
 * parameters are never read.
 */
package app.di

import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsNotificationsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SettingsNotificationsViewModelDefinitionFd :
    (Scope, ParametersHolder) -> SettingsNotificationsViewModel {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder,
  ): SettingsNotificationsViewModel =
      SettingsNotificationsViewModel(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
