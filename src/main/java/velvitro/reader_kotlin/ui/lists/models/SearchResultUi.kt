package velvitro.reader_kotlin.ui.lists.models

import java.io.Serializable

/**
 * Titles to show as a search's results, by their record ids, under a title.
 */
data class SearchResultUi(val title: String, val recordIds: List<String>) : Serializable
