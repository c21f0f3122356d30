/*
 * Builds a GetUserNameUseCase for Koin, resolving its only constructor argument from the scope by
 * its declared type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedNotificationDefinition : ((Scope, ParametersHolder) -> GetUserNameUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNameUseCase =
    GetUserNameUseCase(scope.get())
}
