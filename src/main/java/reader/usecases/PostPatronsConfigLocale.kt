/*
 * Chains a locale update into a refresh: once the patron repository's locale flow emits, the
 * configuration is fetched, the footer update is collected to completion, and the catalog is
 * reloaded, each catalog emission mapped to Unit.
 */
package reader.usecases

import app.repository.CatalogRepository
import app.repository.ConfigClientRepository
import app.repository.PatronRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

class PostPatronsConfigLocale(
    private val repository: PatronRepository,
    private val configClientRepository: ConfigClientRepository,
    private val catalogRepository: CatalogRepository
) {
    operator fun invoke(locale: String): Flow<Unit> {
        return repository.postPatronsConfigLocale(locale)
            .flatMapLatest {
                configClientRepository.getConfiguration("", true).flatMapLatest { configuration ->
                    // The footer is refreshed before the catalog is reloaded
                    configClientRepository.updateFooter().collect()
                    catalogRepository.getCatalog(true).map { }
                }
            }
    }
}
