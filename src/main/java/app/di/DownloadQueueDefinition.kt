/*
 * Creates a DownloadQueue, resolving its userListRepository from the Koin scope that is passed in
 * on each invocation.
 */
package app.di

import io.DownloadQueue
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadQueueDefinition : Function2<Scope, ParametersHolder, DownloadQueue> {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadQueue {
        return DownloadQueue(
            userListRepository = scope.get()
        )
    }
}
