package velvitro.reader_kotlin.ui.commons.recordlistview.model

import app.tabs.LibraryTab
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * One cover in a record strip or grid. iconFormat is the format text ("EPUB", or
 * "iconId#specialFormat"); without it the first of formats picks the icon. A list entry has
 * libraryTab LISTS and its listId.
 */
data class RecordAdapterModel(
    val recordId: String,
    val title: String,
    val iconFormat: String,
    val coverUrl: String,
    val formats: List<String>,
    val libraryTab: LibraryTab = LibraryTab.RECORDS,
    val authors: String = "",
    val category: String = "",
    val subtitle: String = "",
    val listId: Int? = null,
) {
    val format: BookInfoFormat
        get() = BookInfoFormat(iconFormat.ifEmpty { formats.firstOrNull().orEmpty() })

    val cover: String
        get() = coverUrl

    /** The numeric record id that list edits send; 0 for ids that are not numbers. */
    val resourceId: Int
        get() = recordId.toIntOrNull() ?: 0
}
