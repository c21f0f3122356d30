package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetSettingsUseCase

object ReaderCallbackDefinition {
    /**
     * The repository is resolved from the receiver scope each time this runs.
     */
    fun Scope.invoke(it: tx.a_2): GetSettingsUseCase = GetSettingsUseCase(repository = get())
}
