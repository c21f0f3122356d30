/*
 * Koin definition that builds a SessionSettings from the scope's SettingsRepository, the same
 * dependency ReaderSessionDefinition resolves; p2 is unused.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.SettingsRepository
import session.SessionSettings
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object SessionSettingsDefinition : Lambda<SessionSettings>(2), Function2<Scope, ParametersHolder, SessionSettings> {
    override fun invoke(p1: Scope, p2: ParametersHolder): SessionSettings {
        return SessionSettings(
            settingsRepository = p1.get<SettingsRepository>()
        )
    }
}
