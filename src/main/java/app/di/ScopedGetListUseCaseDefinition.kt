/*
 * Builds a GetListUseCase, resolving its single dependency by type from the calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.GetListUseCase

internal object ScopedGetListUseCaseDefinition : Function2<Scope, ParametersHolder, GetListUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetListUseCase {
        return GetListUseCase(scope.get())
    }
}
