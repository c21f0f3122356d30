/*
 * Builds a GetUserInfoUseCase from one dependency resolved by type from the Koin scope. p2 is not
 * used.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserInfoUseCase

internal object GetUserInfoUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserInfoUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): GetUserInfoUseCase =
        GetUserInfoUseCase(p1.get())
}
