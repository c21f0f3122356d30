package velvitro.reader_kotlin.ui.search.domain

/**
 * A filter of the search (a facet such as format or subject) with its values; name is the
 * facet's key and title the label shown.
 */
data class SearchFilterUI(
    val name: String,
    val title: String,
    val values: List<SearchFilterValueUI>
) {
    val id: String
        get() = name
    val key: String
        get() = name
}
