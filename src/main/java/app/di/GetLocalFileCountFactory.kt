package app.di

import app.mediaplayer.GetLocalFileCount
import org.koin.core.scope.Scope

internal object GetLocalFileCountFactory : Function2<Scope, tx.a_2, GetLocalFileCount> {
    /**
     * Session preferences resolved from scope; a new instance on each invocation.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): GetLocalFileCount { return GetLocalFileCount(sessionPreferences = scope.get()) }
}
