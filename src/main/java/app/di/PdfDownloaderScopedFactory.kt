/*
 * Builds a PdfDownloader with the context resolved from the calling Koin scope.
 */
package app.di

import download.PdfDownloader
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object PdfDownloaderScopedFactory : Function2<Scope, ParametersHolder, PdfDownloader> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PdfDownloader { return PdfDownloader(context = scope.get()) }
}
