/*
 * Groups a facet's name and label with its selectable values, all nullable.
 */
package search

data class SearchFilter(val name: String?, val label: String?, val values: List<SearchFilterValue>?)
