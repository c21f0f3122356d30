/*
 * Builds a GetUserNameUseCase exactly as ScopedGetUserNameUseCaseDefinition does, from one
 * dependency resolved from the scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

internal object ScopedGetUserNameUseCaseSecondDefinition : Function2<Scope, ParametersHolder, GetUserNameUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetUserNameUseCase {
        return GetUserNameUseCase(scope.get())
    }
}
