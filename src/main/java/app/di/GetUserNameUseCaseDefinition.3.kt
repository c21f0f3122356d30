/*
 * Builds a GetUserNameUseCase over the VelvitroRepository resolved from the calling scope;
 * scope.get throws if that repository has no definition.
 */
package app.di

import app.repository.VelvitroRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetUserNameUseCase

object GetUserNameUseCaseDefinition : (Scope, ParametersHolder) -> GetUserNameUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNameUseCase {
        val repository: VelvitroRepository = scope.get ()

        return GetUserNameUseCase(
            repository
        )
    }
}
