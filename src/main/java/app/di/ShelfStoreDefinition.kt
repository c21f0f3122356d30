package app.di

import app.mediaplayer.DeleteBookmark
import org.koin.core.scope.Scope

object ShelfStoreDefinition {
    /**
     * Each call builds a new DeleteBookmark; caching depends on how it is registered.
     */
    fun Scope.invoke(it: tx.a_2): DeleteBookmark = DeleteBookmark(bookmarkRepository = get())
}
