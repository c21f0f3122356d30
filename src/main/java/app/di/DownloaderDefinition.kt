package app.di

import download.Downloader
import org.koin.core.scope.Scope

object DownloaderDefinition {
    /**
     * Needs a user list repository definition reachable from this scope, or get() throws.
     */
    fun Scope.invoke(it: tx.a_2): Downloader = Downloader(userListRepository = get())
}
