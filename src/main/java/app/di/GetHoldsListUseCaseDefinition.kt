/*
 * Creates GetHoldsListUseCase, handing it the holdRepository that Koin resolves from the scope by
 * the parameter's declared type.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetHoldsListUseCase

internal object GetHoldsListUseCaseDefinition : Function2<Scope, ParametersHolder, GetHoldsListUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetHoldsListUseCase {
        return GetHoldsListUseCase(
            holdRepository = scope.get()
        )
    }
}
