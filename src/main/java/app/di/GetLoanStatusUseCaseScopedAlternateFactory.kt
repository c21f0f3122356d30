/*
 * Creates a GetLoanStatusUseCase from the settings repository resolved in the given scope, built
 * the same way as the other loan status factories.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

internal object GetLoanStatusUseCaseScopedAlternateFactory : Function2<Scope, ParametersHolder, GetLoanStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase { return GetLoanStatusUseCase(settingsRepository = scope.get()) }
}
