/*
 * One search suggestion: a label plus filter, recordId, format and listId strings, each nullable
 * and null by default.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class SearchSuggestResponse(
        @SerializedName("label") val label: String? = null,
        @SerializedName("filter") val filter: String? = null,
        @SerializedName("recordId") val recordId: String? = null,
        @SerializedName("format") val format: String? = null,
        @SerializedName("listId") val listId: String? = null
)
