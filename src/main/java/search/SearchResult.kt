/*
 * Holds matched records, their total count, facets and a private id list.
 */
package search

data class SearchResult(
    val total: Int,
    val records: List<SearchResultRecord>?,
    val facets: List<SearchFilter>,
    private val recordIds: List<Int>
)
