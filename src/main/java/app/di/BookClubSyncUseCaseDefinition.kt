/*
 * Builds a BookClubSyncUseCase from two repositories that it resolves out of the Koin scope passed
 * in at call time.
 */
package app.di

import bookclub.BookClubSyncUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Scoped definition for BookClubSyncUseCase
 */
object BookClubSyncUseCaseDefinition : Function2<Scope, ParametersHolder, BookClubSyncUseCase> {
    /**
     * Each untyped get infers its type from the matching constructor parameter. If either binding
     * is missing, Koin throws here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookClubSyncUseCase = BookClubSyncUseCase(
        bookClubRepository = scope.get(),
        velvitroRepository = scope.get()
    )
}
