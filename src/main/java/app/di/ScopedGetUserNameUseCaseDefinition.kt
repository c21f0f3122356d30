/*
 * Builds a GetUserNameUseCase, resolving its single constructor dependency by type from the
 * calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

internal object ScopedGetUserNameUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserNameUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserNameUseCase {
        return GetUserNameUseCase(scope.get())
    }
}
