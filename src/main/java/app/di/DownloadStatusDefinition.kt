/*
 * Builds a DownloadService, resolving its user list repository from the Koin scope.
 */
package app.di

import download.DownloadService
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object DownloadStatusDefinition {
    fun Scope.invoke(it: ParametersHolder): DownloadService = DownloadService(userListRepository = get())
}
