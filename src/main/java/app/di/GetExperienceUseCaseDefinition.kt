package app.di

import app.repository.VelvitroRepository
import app.startup.usecase.GetExperienceUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetExperienceUseCase from the scope's VelvitroRepository; a missing definition makes
 * scope.get throw here.
 */
object GetExperienceUseCaseDefinition : (Scope, ParametersHolder) -> GetExperienceUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetExperienceUseCase {
        val repository: VelvitroRepository = scope.get ()

        return GetExperienceUseCase(
            repository
        )
    }
}
