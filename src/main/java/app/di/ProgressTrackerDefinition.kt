/*
 * Builds a GetClientLibraryUseCase, resolving its settings repository from the Koin scope by type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetClientLibraryUseCase
import org.koin.core.parameter.ParametersHolder

object ProgressTrackerDefinition {
    fun Scope.invoke(it: ParametersHolder): GetClientLibraryUseCase = GetClientLibraryUseCase(settingsRepository = get())
}
