/*
 * Builds a BookshelfRecordsUseCase for Koin, pulling its velvitroRepository from the calling scope
 * by the type the constructor expects.
 */
package app.di

import bookshelf2.BookshelfRecordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BookshelfRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, BookshelfRecordsUseCase> {
    override fun invoke(scope: Scope, it: ParametersHolder): BookshelfRecordsUseCase {
        return BookshelfRecordsUseCase(
            velvitroRepository = scope.get()
        )
    }
}
