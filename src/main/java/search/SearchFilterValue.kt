/*
 * Describes one facet value, and every field but criteria has a default, so criteria must be
 * passed.
 */
package search

data class SearchFilterValue(
    val name: String? = "",
    val nameToShow: String? = "",
    private val themaName: String? = "",
    val iconId: String? = "",
    val value: Int? = -1,
    val criteria: List<String>?,
    val isTypeFormat: Boolean? = false,
    val isAvailabilityFormat: Boolean? = false
)
