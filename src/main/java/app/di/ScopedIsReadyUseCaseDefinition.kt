/*
 * Builds an IsReadyUseCase, resolving its single dependency by type from the calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import usecases.IsReadyUseCase

internal object ScopedIsReadyUseCaseDefinition : Function2<Scope, ParametersHolder, IsReadyUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): IsReadyUseCase {
        return IsReadyUseCase(scope.get())
    }
}
