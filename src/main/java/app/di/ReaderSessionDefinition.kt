/*
 * Koin definition that constructs a ReaderSession from the SettingsRepository resolved in the
 * scope, creating a new object on each invoke.
 */
package app.di

import kotlin.jvm.internal.Lambda
import app.repository.SettingsRepository
import session.ReaderSession
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ReaderSessionDefinition : Lambda<ReaderSession>(2), Function2<Scope, ParametersHolder, ReaderSession> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReaderSession {
        return ReaderSession(
            settingsRepository = p1.get<SettingsRepository>()
        )
    }
}
