package recordinfo

import app.catalog.RssItem
import app.repository.VelvitroRepository
import kotlinx.coroutines.flow.Flow

/**
 * Use case to retrieve a page of record items.
 *
 * @property repository the [VelvitroRepository] used to retrieve the record items.
 */
class GetRecordItemsPageUseCase(private val repository: VelvitroRepository) {
    /**
     * Retrieves a page of record items.
     *
     * @param recordId id of the record.
     * @param page page to retrieve.
     * @param pageSize size of the page.
     * @return a flow used to retrieve the requested page of items.
     */
    fun getRecordItemsPage(
        recordId: String,
        page: Int,
        pageSize: Int
    ): Flow<List<RssItem>> = repository.getRssItems(recordId, page, pageSize)
}
