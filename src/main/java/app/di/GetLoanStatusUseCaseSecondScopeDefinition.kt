/*
 * Builds a GetLoanStatusUseCase exactly as GetLoanStatusUseCaseDefinition does, from the
 * SettingsRepository that the scope passed in resolves.
 */
package app.di

import app.repository.SettingsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

object GetLoanStatusUseCaseSecondScopeDefinition : (Scope, ParametersHolder) -> GetLoanStatusUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase {
        // The repository is looked up in the scope passed to invoke, not fixed here.
        val repository: SettingsRepository = scope.get ()

        return GetLoanStatusUseCase(
            repository
        )
    }
}
