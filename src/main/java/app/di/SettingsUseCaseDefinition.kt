/*
 * Builds a SettingsUseCase from one dependency resolved by type from the Koin scope. The parameter
 * holder is unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import settings.SettingsUseCase

internal object SettingsUseCaseDefinition : Function2<Scope, ParametersHolder, SettingsUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SettingsUseCase =
        SettingsUseCase(p1.get())
}
