/*
 * Builds a PatronsUseCase backed by PatronRepository, which it resolves from the Koin scope.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.PatronRepository
import settings.PatronsUseCase

/**
 * Scoped definition for PatronsUseCase
 */
object PatronsUseCaseDefinition : Function2<Scope, ParametersHolder, PatronsUseCase> {
    /**
     * Only the scope is used. A missing PatronRepository binding makes Koin throw at this call.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PatronsUseCase = PatronsUseCase(
        patronRepository = scope.get<PatronRepository>()
    )
}
