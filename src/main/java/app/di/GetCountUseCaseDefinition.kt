/*
 * Produces a GetCountUseCase by resolving its repository from the supplied Koin scope at the
 * moment invoke runs.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import search2.GetCountUseCase

internal object GetCountUseCaseDefinition : Function2<Scope, ParametersHolder, GetCountUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetCountUseCase {
        return GetCountUseCase(
            repository = scope.get()
        )
    }
}
