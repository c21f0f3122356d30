/*
 * Describes one search facet by name and label, with its possible values as an optional list.
 */
package app.response2

import com.google.gson.annotations.SerializedName

data class SearchFilterResponse(
        @SerializedName("name") var name: String,
        @SerializedName("label") var label: String,
        @SerializedName("values") var values: List<FilterValue>?
)
