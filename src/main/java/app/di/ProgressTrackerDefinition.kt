package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetClientLibraryUseCase

object ProgressTrackerDefinition {
    /**
     * The settings repository is resolved by type, so any registered implementation is injected.
     */
    fun Scope.invoke(it: tx.a_2): GetClientLibraryUseCase = GetClientLibraryUseCase(settingsRepository = get())
}
