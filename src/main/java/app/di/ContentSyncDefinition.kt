/*
 * Top-level Scope extension that creates a ReaderCoordinator from a book club repository and
 * session preferences resolved by get().
 */
package app.di

import org.koin.core.scope.Scope
import bookclub.ReaderCoordinator
import org.koin.core.parameter.ParametersHolder

fun Scope.contentSyncDefinition(it: ParametersHolder): ReaderCoordinator = ReaderCoordinator(bookClubRepository = get(), sessionPreferences = get())
