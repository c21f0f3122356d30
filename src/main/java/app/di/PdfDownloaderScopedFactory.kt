package app.di

import download.PdfDownloader
import org.koin.core.scope.Scope

internal object PdfDownloaderScopedFactory : Function2<Scope, tx.a_2, PdfDownloader> {
    /**
     * The context resolves from scope by type; parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): PdfDownloader { return PdfDownloader(context = scope.get()) }
}
