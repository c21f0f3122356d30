package app.di

import org.koin.core.scope.Scope
import reader.ReaderCoordinator

/**
 * Both repositories are resolved by type; a missing definition throws at creation.
 */
fun Scope.contentSyncDefinition(it: tx.a_2): ReaderCoordinator = ReaderCoordinator(repository = get(), localRepository = get())
