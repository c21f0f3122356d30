/*
 * Builds a GetLoanStatusUseCase, which the search and facet definitions here request, from a
 * single dependency resolved from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

internal object ScopedGetLoanStatusUseCaseDefinition : Function2<Scope, ParametersHolder, GetLoanStatusUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetLoanStatusUseCase {
        return GetLoanStatusUseCase(scope.get())
    }
}
