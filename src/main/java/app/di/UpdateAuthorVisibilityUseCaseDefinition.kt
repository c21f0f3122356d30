/*
 * Builds an UpdateAuthorVisibilityUseCase for Koin, passing a single dependency that scope.get()
 * resolves by the constructor's parameter type on each invocation.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import recordinfo.UpdateAuthorVisibilityUseCase

object UpdateAuthorVisibilityUseCaseDefinition : (Scope, ParametersHolder) -> UpdateAuthorVisibilityUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): UpdateAuthorVisibilityUseCase =
        UpdateAuthorVisibilityUseCase(
            scope.get()
        )
}
