/*
 * Builds a GetLoanStatusUseCase backed by the SettingsRepository taken from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.SettingsRepository
import reader.usecases.GetLoanStatusUseCase

internal object GetLoanStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetLoanStatusUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetLoanStatusUseCase {
        // The explicit type argument fixes the lookup to SettingsRepository instead of relying on
        // inference from the parameter.
        return GetLoanStatusUseCase(
            settingsRepository = scope.get<SettingsRepository>()
        )
    }
}
