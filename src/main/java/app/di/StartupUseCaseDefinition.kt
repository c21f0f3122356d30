/*
 * Creates a StartupUseCase for Koin, resolving its one constructor dependency from the current
 * scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import startup.StartupUseCase

object StartupUseCaseDefinition : (Scope, ParametersHolder) -> StartupUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StartupUseCase =
        StartupUseCase(scope.get())
}
