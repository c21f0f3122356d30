/*
 * Builds a GetLoanStatusUseCase over the SettingsRepository resolved from the calling scope; the
 * explicit type on the local selects which definition scope.get looks up.
 */
package app.di

import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

object GetLoanStatusUseCaseDefinition : (Scope, ParametersHolder) -> GetLoanStatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase {
        val repository: SettingsRepository = scope.get ()

        return GetLoanStatusUseCase(
            repository
        )
    }
}
