package app.di

import org.koin.core.scope.Scope
import session.ReaderSession

object ReaderSessionDefinition {
    /**
     * The settings repository is resolved from the receiver scope, not from the parameter.
     */
    fun Scope.invoke(it: tx.a_2): ReaderSession = ReaderSession(settingsRepository = get())
}
