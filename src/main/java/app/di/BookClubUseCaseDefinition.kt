/*
 * Builds a BookClubUseCase from a book club repository and the session preferences, both resolved
 * from the supplied Koin scope.
 */
package app.di

import bookclub.BookClubUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.download.SessionPreferences

/**
 * Scoped definition for BookClubUseCase
 */
object BookClubUseCaseDefinition : Function2<Scope, ParametersHolder, BookClubUseCase> {
    /**
     * The type of bookClubRepository is inferred from its parameter. The type argument pins
     * sessionPreferences to SessionPreferences from app.download.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BookClubUseCase = BookClubUseCase(
        bookClubRepository = scope.get(),
        sessionPreferences = scope.get<SessionPreferences>()
    )
}
