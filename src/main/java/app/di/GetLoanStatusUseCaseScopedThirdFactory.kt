/*
 * Constructs a GetLoanStatusUseCase by asking the calling Koin scope for a settings repository
 * each time this definition is invoked.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase
import org.koin.core.parameter.ParametersHolder

internal object GetLoanStatusUseCaseScopedThirdFactory : Function2<Scope, ParametersHolder, GetLoanStatusUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetLoanStatusUseCase { return GetLoanStatusUseCase(settingsRepository = scope.get()) }
}
