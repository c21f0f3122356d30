/*
 * Builds a BookshelfRecordsUseCase whose one constructor dependency is resolved by its declared
 * type from the calling scope.
 */
package app.di

import bookshelf2.BookshelfRecordsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedBookshelfRecordsUseCaseDefinition : Function2<Scope, ParametersHolder, BookshelfRecordsUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): BookshelfRecordsUseCase {
        return BookshelfRecordsUseCase(
            scope.get()
        )
    }
}
