/*
 * Koin definition that builds a GetNotificationsPageUseCase by resolving its one constructor
 * argument from the scope, typed by that parameter; the passed parameters are never read.
 */
package app.di

import reader.usecases.GetNotificationsPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionG0 : (Scope, ParametersHolder) -> GetNotificationsPageUseCase {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder
  ): GetNotificationsPageUseCase =
    GetNotificationsPageUseCase(scope.get())
}
