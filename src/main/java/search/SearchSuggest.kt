/*
 * Carries one search suggestion, and text and type are read-only aliases that return label and
 * filter.
 */
package search

data class SearchSuggest(val label: String,
                         val filter: String,
                         val recordId: String,
                         val format: String,
                         val listId: String) {
    val text get() = label
    val type get() = filter
}
