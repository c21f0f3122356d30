/*
 * Builds a GetUserNameUseCase identically to the other GetUserNameUseCase definitions, resolving
 * its VelvitroRepository from the scope passed to invoke.
 */
package app.di

import app.repository.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

object GetUserNameUseCaseThirdScopeDefinition : (Scope, ParametersHolder) -> GetUserNameUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNameUseCase {
        val repository: VelvitroRepository = scope.get ()

        return GetUserNameUseCase(
            repository
        )
    }
}
