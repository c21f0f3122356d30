package velvitro.reader_kotlin.ui.search.domain

/**
 * The library's own filter, shown first on the search screen: its facet key, its label and the
 * values to pick from.
 */
data class HomeFilterUI(
    val key: String,
    val title: String,
    val levels: List<FirstLevelUI>
)
