/*
 * Wraps search calls to the remote ApiService and adds the user id, username, resource count and
 * language taken from SessionPreferences and ResourceDataSource. The filter, filter-value and
 * suggestion methods return cold flows that each emit one value, so nothing is fetched until a
 * collector subscribes. The search method instead is a suspend call that returns its SearchResult
 * directly. Both filter values and search turn SearchCriteria into request parameters through
 * toParams.
 */
package app.repository

import app.download.ApiService
import app.download.ResourceDataSource
import app.download.SessionPreferences
import app.search.FieldQuery
import search.SearchCriteria
import search.SearchResult
import kotlinx.coroutines.flow.flow

class SearchRepository(
    private val remoteDataSource: ApiService,
    private val localFileDataSource: SessionPreferences,
    private val resourceDataSource: ResourceDataSource
) {

    fun getAllFilterValues(
        filterType: String,
        searchCriteria: SearchCriteria
    ) = flow {
        val userId = localFileDataSource.getUserId()
        emit(remoteDataSource.searchRecords(
            filterType,
            userId,
            searchCriteria.toParams()
        ))
    }

    fun getFilters() = flow {
        // The client configuration is only passed on when all of its fields are filled in
        val clientConfig = localFileDataSource.account?.clientConfig?.takeIf {
            // A config with a null or empty name, items or url becomes null, so the pair's first
            // element is null.
            !it.name.isNullOrEmpty() && !it.items.isNullOrEmpty() &&
                !it.url.isNullOrEmpty()
        }
        emit(Pair(
            clientConfig,
            remoteDataSource
                .getSearchFilters(localFileDataSource.username, getResourceCount())
                .toList()
        ))
    }

    fun getResourceCount() =
        resourceDataSource.getCount()

    /**
     * Offset is passed before limit in the ApiService call, which is the reverse of this method's
     * parameter order.
     */
    suspend fun search(limit: Int, offset: Int, searchCriteria: SearchCriteria): SearchResult =
        remoteDataSource.getSearch(
            localFileDataSource.getUserId(),
            offset,
            limit,
            searchCriteria.sortBy.value,
            resourceDataSource.getLanguage(),
            searchCriteria.isMarketplace,
            searchCriteria.toParams()
        )

    fun getSearchSuggestions(
        textQuery: FieldQuery
    ) = flow {
        emit(remoteDataSource.getSearchSuggestions(
            textQuery.text,
            textQuery.field.ifEmpty { null }
        ))
    }

}
