/*
 * Declares the Retrofit calls for catalog search: a paged query with sort and filters, the lists
 * of filters, every value of one filter type, and text suggestions.
 */
package network

import app.response2.SearchFilterResponse
import app.response2.SearchResultResponse
import app.response2.SearchSuggestResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * Catalog search: results with their facets, the filters offered and the suggestions for a text.
 */
interface SearchService {

    /**
     * offset and limit page the results, and marketplace is dropped when null. Each filters entry
     * becomes its own query parameter alongside the fixed ones.
     */
    @GET("/opac/api/v2/search")
    suspend fun getSearch(
        @Query("userId") userId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("count") count: Int,
        @Query("marketplace") marketplace: Boolean?,
        @QueryMap filters: Map<String, String>?
    ): SearchResultResponse

    @GET("/opac/api/v2/search/filters")
    suspend fun getSearchFilters(@Query("lang") lang: String, @Query("count") count: Int): List<SearchFilterResponse>

    @GET("/opac/api/v2/search/filters/{filterType}")
    suspend fun getAllFilters(
        @Path("filterType") filterType: String,
        @Query("userId") userId: String,
        @QueryMap filters: Map<String, String>
    ): SearchFilterResponse

    /**
     * A null field leaves the field query out.
     */
    @GET("/opac/api/v2/search/suggestions")
    suspend fun getSearchSuggestions(@Query("query") query: String, @Query("field") field: String?): List<SearchSuggestResponse>
}
