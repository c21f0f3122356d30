/*
 * Builds a GetLoanStatusUseCase from one dependency resolved by type from the Koin scope. The
 * parameter holder is unused.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

internal object GetLoanStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetLoanStatusUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetLoanStatusUseCase =
        GetLoanStatusUseCase(p1.get())
}
