/*
 * Supplies Koin with a GetUserNameUseCase built from one scope-resolved dependency, and the
 * function's return type is inferred.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

object GetUserNameUseCaseDefinition : (Scope, ParametersHolder) -> GetUserNameUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ) = GetUserNameUseCase(scope.get())
}
