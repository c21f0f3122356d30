package app.di

import download.DownloadService
import org.koin.core.scope.Scope

object DownloadStatusDefinition {
    /**
     * The user list repository is resolved by type from the receiver scope.
     */
    fun Scope.invoke(it: tx.a_2): DownloadService = DownloadService(userListRepository = get())
}
