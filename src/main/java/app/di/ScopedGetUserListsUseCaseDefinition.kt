/*
 * Builds a GetUserListsUseCase whose single constructor dependency is resolved by type from the
 * calling scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import userlists.usecases.GetUserListsUseCase

internal object ScopedGetUserListsUseCaseDefinition: Function2<Scope, ParametersHolder, GetUserListsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserListsUseCase {
        return GetUserListsUseCase(scope.get())
    }
}
