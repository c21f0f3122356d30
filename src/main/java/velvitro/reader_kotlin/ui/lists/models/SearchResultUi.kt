package velvitro.reader_kotlin.ui.lists.models

import java.io.Serializable

/**
 * A list's search handed to the search results (search_value_listas). Nothing builds one yet, so
 * it carries no fields.
 */
class SearchResultUi : Serializable
