/*
 * Koin definition that builds a ReaderFacade from two repositories resolved in the given scope,
 * BookClubRepository first and then AudiobookRepository; both need definitions or resolution
 * fails.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.AudiobookRepository
import app.repository.BookClubRepository
import bookclub.ReaderFacade
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ReaderFacadeDefinition : Lambda<ReaderFacade>(2), Function2<Scope, ParametersHolder, ReaderFacade> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReaderFacade {
        return ReaderFacade(
            bookClubRepository = p1.get<BookClubRepository>(),
            audiobookRepository = p1.get<AudiobookRepository>()
        )
    }
}
