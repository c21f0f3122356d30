/*
 * Creates a RepositoryFlagChecker with the repository that is resolved from the Koin scope passed
 * in when invoke runs.
 */
package app.di

import repository.check.RepositoryFlagChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryFlagCheckerDefinition : Function2<Scope, ParametersHolder, RepositoryFlagChecker> {
    override fun invoke(scope: Scope, it: ParametersHolder): RepositoryFlagChecker {
        return RepositoryFlagChecker(
            repository = scope.get()
        )
    }
}
