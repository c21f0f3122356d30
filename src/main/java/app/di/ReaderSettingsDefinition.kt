/*
 * Constructs ReaderSettings around the settingsRepository that Koin resolves from the scope given
 * to invoke.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.ReaderSettings

internal object ReaderSettingsDefinition : Function2<Scope, ParametersHolder, ReaderSettings> {
    override fun invoke(scope: Scope, it: ParametersHolder): ReaderSettings {
        return ReaderSettings(
            settingsRepository = scope.get()
        )
    }
}
