package app.di

import app.repository.AuthorRepository
import app.usecase.user.FetchUserHistory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds FetchUserHistory over the AuthorRepository instance resolved from the scope on each invocation.
 */
object FetchUserHistoryDefinition : (Scope, ParametersHolder) -> FetchUserHistory {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FetchUserHistory {
        val repository: AuthorRepository = scope.get ()

        return FetchUserHistory(
            repository
        )
    }
}
