/*
 * Supplies ReaderSettingsProvider to Koin, building it on the settingsRepository that is resolved
 * from the scope each time invoke runs.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.ReaderSettingsProvider

internal object ReaderSettingsProviderDefinition : Function2<Scope, ParametersHolder, ReaderSettingsProvider> {
    override fun invoke(scope: Scope, it: ParametersHolder): ReaderSettingsProvider {
        return ReaderSettingsProvider(
            settingsRepository = scope.get()
        )
    }
}
