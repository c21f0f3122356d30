/*
 * Koin definition constructing a SettingsFlagUseCase from a single dependency that the scope
 * resolves by its declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsFlagUseCase

object SettingsFlagUseCaseDefinition: (Scope, ParametersHolder) -> SettingsFlagUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingsFlagUseCase =
        SettingsFlagUseCase(scope.get())
}
