/*
 * Builds a ReaderLoader, pulling the book club repository and session preferences from the Koin
 * scope.
 */
package app.di

import org.koin.core.scope.Scope
import bookclub.ReaderLoader
import org.koin.core.parameter.ParametersHolder

object ContentProviderDefinition {
    fun Scope.invoke(it: ParametersHolder): ReaderLoader = ReaderLoader(bookClubRepository = get(), sessionPreferences = get())
}
