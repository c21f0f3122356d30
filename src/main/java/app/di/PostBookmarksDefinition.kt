/*
 * Builds a PostBookmarks use case backed by BookmarkRepository, which it resolves from the Koin
 * scope.
 */
package app.di

import app.mediaplayer.PostBookmarks
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.repository.BookmarkRepository

/**
 * Factory definition for PostBookmarks
 */
object PostBookmarksDefinition : Function2<Scope, ParametersHolder, PostBookmarks> {
    /**
     * GetBookmarksDefinition resolves the same unqualified repository type. The call-time
     * parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PostBookmarks = PostBookmarks(
        bookmarkRepository = scope.get<BookmarkRepository>()
    )
}
