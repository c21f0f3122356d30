package app.response2

import wc.c_2

/**
 * name and label are required. values may be null, so check it before iterating.
 */
data class SearchFilterResponse(
        @c_2("name") var name: String,
        @c_2("label") var label: String,
        @c_2("values") var values: List<FilterValue>?
)
