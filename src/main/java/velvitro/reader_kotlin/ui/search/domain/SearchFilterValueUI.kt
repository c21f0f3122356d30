package velvitro.reader_kotlin.ui.search.domain

/**
 * One value of a search filter: the name shown, the value searched, how many records have it and
 * whether it is applied. Format values show a format icon (iconKey, else the value); availability
 * values are chosen one at a time.
 */
data class SearchFilterValueUI(
    val name: String,
    val value: String,
    val count: Int,
    val isSelected: Boolean,
    val isFormat: Boolean,
    val iconKey: String,
    val isSingleSelection: Boolean
) {
    val id: String
        get() = value
}
