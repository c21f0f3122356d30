/*
 * Builds a DeleteBookmark, resolving its bookmark repository from the Koin scope.
 */
package app.di

import app.mediaplayer.DeleteBookmark
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ShelfStoreDefinition {
    fun Scope.invoke(it: ParametersHolder): DeleteBookmark = DeleteBookmark(bookmarkRepository = get())
}
