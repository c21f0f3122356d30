/*
 * Builds a GetLoanStatusUseCase with its settingsRepository taken from the Koin scope, so it
 * receives whatever instance that scope returns.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

internal object GetLoanStatusUseCaseScopedFactory : Function2<Scope, ParametersHolder, GetLoanStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase { return GetLoanStatusUseCase(settingsRepository = scope.get()) }
}
