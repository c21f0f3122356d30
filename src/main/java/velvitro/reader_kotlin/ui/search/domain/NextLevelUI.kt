package velvitro.reader_kotlin.ui.search.domain

/**
 * A narrower value under a home filter value.
 */
data class NextLevelUI(val name: String)
