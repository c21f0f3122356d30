/*
 * Holds a search reply with a total count, the records, facet filters and numeric record ids.
 */
package app.response2

import app.response.SearchRecord
import com.google.gson.annotations.SerializedName

/**
 * The JSON key "facets" fills the property named filters.
 */
data class SearchResultResponse(
        @SerializedName("total") var total: Int,
        @SerializedName("records") var records: List<SearchRecord>?,
        @SerializedName("facets") var filters: List<SearchFilterResponse>?,
        @SerializedName("recordIds") var recordIds: List<Int>?
)
