package velvitro.reader_kotlin.ui.commons.recordlistview.model

import app.tabs.LibraryTab
import velvitro.reader.library.model.dao.enums.BookInfoFormat

/**
 * One cover of a RecyclerRecordsView grid or carousel. recordId names what the cover stands for
 * (a record, a favourite, a followed author), id what a tap opens, and resourceId the number a
 * removal reports; libraryTab tells which kind of entry it is, and listId the list a LISTS entry
 * opens.
 */
data class RecordAdapterModel(
    val recordId: String,
    val title: String,
    val id: String = recordId,
    val coverUrl: String = "",
    val formats: ArrayList<String> = arrayListOf(),
    val libraryTab: LibraryTab = LibraryTab.RECORDS,
    val authors: String = "",
    val category: String = "",
    val subtitle: String = "",
    val resourceId: Int = recordId.toIntOrNull() ?: 0,
    val listId: Int? = null
) {
    val cover: String get() = coverUrl

    /** The first format decides the icon; no format gives none. */
    val format: BookInfoFormat get() = BookInfoFormat(formats.firstOrNull() ?: "")
}
