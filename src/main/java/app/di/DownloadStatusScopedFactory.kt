package app.di

import org.koin.core.scope.Scope
import userlists.DownloadStatus

internal object DownloadStatusScopedFactory : Function2<Scope, tx.a_2, DownloadStatus> {
    /**
     * Needs a user list repository resolvable from this scope, else lookup throws.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): DownloadStatus { return DownloadStatus(userListRepository = scope.get()) }
}
