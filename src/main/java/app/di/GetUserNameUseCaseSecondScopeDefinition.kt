/*
 * Builds a GetUserNameUseCase the same way as GetUserNameUseCaseDefinition, from whichever
 * VelvitroRepository the scope passed to invoke resolves.
 */
package app.di

import app.repository.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

object GetUserNameUseCaseSecondScopeDefinition : (Scope, ParametersHolder) -> GetUserNameUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNameUseCase {
        val repository: VelvitroRepository = scope.get ()

        return GetUserNameUseCase(
            repository
        )
    }
}
