package app.response2

import app.response.SearchRecord
import wc.c_2

/**
 * total is required. records, filters and recordIds may each be null.
 */
data class SearchResultResponse(
        @c_2("total") var total: Int,
        @c_2("records") var records: List<SearchRecord>?,
        @c_2("facets") var filters: List<SearchFilterResponse>?,
        @c_2("recordIds") var recordIds: List<Int>?
)
