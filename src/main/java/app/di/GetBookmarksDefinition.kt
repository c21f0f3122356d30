/*
 * Builds a GetBookmarks use case backed by BookmarkRepository, which it resolves from the Koin
 * scope.
 */
package app.di

import app.mediaplayer.GetBookmarks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.BookmarkRepository

/**
 * Factory definition for GetBookmarks
 */
object GetBookmarksDefinition : Function2<Scope, ParametersHolder, GetBookmarks> {
    /**
     * PostBookmarksDefinition resolves this same unqualified BookmarkRepository type. Parameters
     * are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): GetBookmarks = GetBookmarks(
        bookmarkRepository = scope.get<BookmarkRepository>()
    )
}
