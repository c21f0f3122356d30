package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

internal object GetLoanStatusUseCaseScopedThirdFactory : Function2<Scope, tx.a_2, GetLoanStatusUseCase> {
    /**
     * Builds GetLoanStatusUseCase from the settings repository; parameters stay unused.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetLoanStatusUseCase { return GetLoanStatusUseCase(settingsRepository = scope.get()) }
}
