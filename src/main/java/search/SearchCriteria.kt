/*
 * Bundles optional search options and flattens the ones that are set into string request
 * parameters, while sortBy and saveSearch are carried but not written by toParams.
 */
package search

import app.search.Facets
import app.search.Query2

data class SearchCriteria(
    val filters: Facets? = null,
    val queryParam: Query2? = null,
    private val showOnlyLearningExperiences: Boolean? = null,
    val sortBy: SearchSortOrder = SearchSortOrder.RELEVANCE,
    val collectionId: String? = null,

    val isMarketplace: Boolean? = null,
    val saveSearch: Boolean? = null
) {
    companion object

    /**
     * Each null option is skipped, so default criteria yield an empty map, and facet and query
     * entries use their own key and value.
     */
    fun toParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        filters?.let{ params[it.key] = it.value }
        queryParam?.let { params[it.key] = it.value }
        // A false value is still sent, and only null leaves the key out.
        if (showOnlyLearningExperiences != null) {
            params["excludeNonLeRecords"] = showOnlyLearningExperiences.toString()
        }
        collectionId?.let { params["collectionId"] = it }
        isMarketplace?.let { params["oplace"] = it.toString() }
        return params
    }
}
