/*
 * Creates a Downloader with its user list repository taken from the Koin scope.
 */
package app.di

import download.Downloader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DownloaderDefinition {
    fun Scope.invoke(it: ParametersHolder): Downloader = Downloader(userListRepository = get())
}
