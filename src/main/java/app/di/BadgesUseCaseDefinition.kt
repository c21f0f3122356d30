/*
 * Builds a BadgesUseCase over the Fascicle resolved from the calling scope; scope.get throws if no
 * Fascicle is defined there.
 */
package app.di

import app.repository.Fascicle
import gamification.BadgesUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BadgesUseCaseDefinition : (Scope, ParametersHolder) -> BadgesUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BadgesUseCase {
        val repository: Fascicle = scope.get ()

        return BadgesUseCase(
            repository
        )
    }
}
