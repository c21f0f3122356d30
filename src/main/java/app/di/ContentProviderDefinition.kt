package app.di

import org.koin.core.scope.Scope
import reader.ReaderLoader

object ContentProviderDefinition {
    /**
     * Same constructor arguments as contentSyncDefinition, but builds a ReaderLoader instead.
     */
    fun Scope.invoke(it: tx.a_2): ReaderLoader = ReaderLoader(repository = get(), localRepository = get())
}
