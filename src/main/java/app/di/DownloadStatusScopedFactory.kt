/*
 * Creates a DownloadStatus around the user list repository found in the Koin scope passed to
 * invoke.
 */
package app.di

import org.koin.core.scope.Scope
import userlists.DownloadStatus
import org.koin.core.parameter.ParametersHolder

internal object DownloadStatusScopedFactory : Function2<Scope, ParametersHolder, DownloadStatus> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadStatus { return DownloadStatus(userListRepository = scope.get()) }
}
