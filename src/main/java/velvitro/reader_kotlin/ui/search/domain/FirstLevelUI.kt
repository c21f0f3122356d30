package velvitro.reader_kotlin.ui.search.domain

/**
 * A value of the home filter, and the narrower values under it.
 */
data class FirstLevelUI(val name: String, val nextLevels: List<NextLevelUI>)
