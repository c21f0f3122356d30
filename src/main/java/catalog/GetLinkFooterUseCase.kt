package catalog

import app.repository.CatalogRepository

/**
 * The link the catalog's footer opens; empty when the library has none.
 */
class GetLinkFooterUseCase(private val repository: CatalogRepository) {
    fun execute(): String = repository.getLocalFileName()
}
