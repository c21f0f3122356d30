package app.di

import org.koin.core.scope.Scope
import reader.ReaderCallbackHelper

/**
 * Top-level extension, callable on any Scope without importing an enclosing object.
 */
fun Scope.readerLoaderDefinition(it: tx.a_2): ReaderCallbackHelper = ReaderCallbackHelper(repository = get())
