package app.di

import org.koin.core.scope.Scope
import reader.ReaderLoader
import org.koin.core.parameter.ParametersHolder

object ContentProviderDefinition {
    /**
     * Same constructor arguments as contentSyncDefinition, but builds a ReaderLoader instead.
     */
    fun Scope.invoke(it: ParametersHolder): ReaderLoader = ReaderLoader(repository = get(), localRepository = get())
}
