package app.di

import org.koin.core.scope.Scope
import reader.ReaderCoordinator
import org.koin.core.parameter.ParametersHolder

/**
 * Both repositories are resolved by type; a missing definition throws at creation.
 */
fun Scope.contentSyncDefinition(it: ParametersHolder): ReaderCoordinator = ReaderCoordinator(repository = get(), localRepository = get())
