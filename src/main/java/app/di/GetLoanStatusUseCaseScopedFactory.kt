package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

internal object GetLoanStatusUseCaseScopedFactory : Function2<Scope, tx.a_2, GetLoanStatusUseCase> {
    /**
     * Parameters go unused; the settings repository is resolved from the scope.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetLoanStatusUseCase { return GetLoanStatusUseCase(settingsRepository = scope.get()) }
}
