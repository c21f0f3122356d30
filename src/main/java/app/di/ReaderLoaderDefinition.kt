/*
 * Top-level Scope extension that creates a ReaderCallbackHelper with a scope-resolved repository.
 */
package app.di

import org.koin.core.scope.Scope
import reader.ReaderCallbackHelper
import org.koin.core.parameter.ParametersHolder

fun Scope.readerLoaderDefinition(it: ParametersHolder): ReaderCallbackHelper = ReaderCallbackHelper(repository = get())
