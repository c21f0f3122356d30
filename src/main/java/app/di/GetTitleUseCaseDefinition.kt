/*
 * Builds a GetTitleUseCase backed by app.repository.Repository, resolved from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.Repository
import app.usecase2.GetTitleUseCase

/**
 * Factory definition for GetTitleUseCase
 */
object GetTitleUseCaseDefinition : Function2<Scope, ParametersHolder, GetTitleUseCase> {
    /**
     * The type argument fixes the lookup to Repository. A missing binding makes Koin throw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetTitleUseCase = GetTitleUseCase(
        repository = scope.get<Repository>()
    )
}
