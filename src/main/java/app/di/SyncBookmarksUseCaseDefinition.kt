/*
 * Constructs a SyncBookmarksUseCase, wiring in the bookmarkRepository resolved from the Koin scope
 * on every call.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import startup.SyncBookmarksUseCase

internal object SyncBookmarksUseCaseDefinition : Function2<Scope, ParametersHolder, SyncBookmarksUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): SyncBookmarksUseCase {
        return SyncBookmarksUseCase(
            bookmarkRepository = scope.get()
        )
    }
}
