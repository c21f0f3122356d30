/*
 * Constructs GetAllRecordsUseCase with a repository fetched from the Koin scope. The object itself
 * holds no state between calls.
 */
package app.di

import bookshelf2.GetAllRecordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetAllRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, GetAllRecordsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): GetAllRecordsUseCase {
        return GetAllRecordsUseCase(
            repository = scope.get()
        )
    }
}
