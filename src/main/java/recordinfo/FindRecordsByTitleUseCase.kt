package recordinfo

import app.repository.CatalogRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to find records with a specific [title] except the one with [recordId].
 *
 * @property repository the [CatalogRepository] used to find the records.
 */
class FindRecordsByTitleUseCase(private val repository: CatalogRepository) {
    /**
     * Finds records with a specific [title] except the one with [recordId].
     */
    fun findRecordsByTitle(title: String, recordId: String): Flow<String> =
        repository.getCatalogInfoUrl(title, recordId)
}
