package catalog

import app.model.CatalogItem
import app.repository.CatalogRepository
import kotlinx.coroutines.flow.Flow

/**
 * The carousels of the catalog's home, fetched again once the stored ones are due for a refresh.
 */
class GetCarrouselCatalogUseCase(private val repository: CatalogRepository) {
    fun execute(): Flow<List<CatalogItem>> = repository.getCatalog()
}
