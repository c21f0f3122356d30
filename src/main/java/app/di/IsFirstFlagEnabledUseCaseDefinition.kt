/*
 * Creates an IsFirstFlagEnabledUseCase for Koin, taking its single constructor dependency from the
 * scope, matched by its declared type.
 */
package app.di

import bookshelf2.IsFirstFlagEnabledUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object IsFirstFlagEnabledUseCaseDefinition : (Scope, ParametersHolder) -> IsFirstFlagEnabledUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsFirstFlagEnabledUseCase =
        IsFirstFlagEnabledUseCase(scope.get())
}
