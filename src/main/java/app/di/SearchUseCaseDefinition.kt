/*
 * Builds a SearchUseCase over the SuggestionsRepository resolved from the calling scope; scope.get
 * throws if that repository has no definition.
 */
package app.di

import app.repository.SuggestionsRepository
import app.search2.SearchUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchUseCaseDefinition : (Scope, ParametersHolder) -> SearchUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchUseCase {
        val suggestionsRepository: SuggestionsRepository = scope.get ()

        return SearchUseCase(
            suggestionsRepository
        )
    }
}
