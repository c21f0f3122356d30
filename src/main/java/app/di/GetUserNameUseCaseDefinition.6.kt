package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.VelvitroRepository
import reader.usecases.GetUserNameUseCase

/**
 * Scoped definition for GetUserNameUseCase
 */
object GetUserNameUseCaseDefinition : Function2<Scope, ParametersHolder, GetUserNameUseCase> {
    /**
     * Resolves VelvitroRepository explicitly. A missing binding makes Koin throw when this runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetUserNameUseCase = GetUserNameUseCase(
        repository = scope.get<VelvitroRepository>()
    )
}
