/*
 * Builds a ReaderSession, resolving its settings repository from the Koin scope.
 */
package app.di

import org.koin.core.scope.Scope
import session.ReaderSession
import org.koin.core.parameter.ParametersHolder

object ReaderSessionDefinition {
    fun Scope.invoke(it: ParametersHolder): ReaderSession = ReaderSession(settingsRepository = get())
}
