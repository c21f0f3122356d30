package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

internal object GetLoanStatusUseCaseScopedAlternateFactory : Function2<Scope, tx.a_2, GetLoanStatusUseCase> {
    /**
     * Same construction as the other GetLoanStatusUseCase factories: settings repository only.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetLoanStatusUseCase { return GetLoanStatusUseCase(settingsRepository = scope.get()) }
}
