package mappers

import app.author.Author
import app.tabs.LibraryTab
import favorites.model.Favorite
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * The format text with the special format after '#', as BookInfoFormat reads it; "EPUB" and
 * "Braille" give "EPUB#Braille".
 */
private fun formatTag(format: String, specialFormat: String) =
    if (specialFormat.isEmpty()) format else "$format#$specialFormat"

fun Favorite.toRecordModelFromTag() = RecordAdapterModel(
    recordId = recordId,
    title = title,
    coverUrl = coverURL,
    formats = arrayListOf(formatTag(format, specialFormat)),
    authors = author
)

/** An author's cover entry: the author's id is what a removal reports, the name its title. */
fun Author.toRecordAdapterModel() = RecordAdapterModel(
    recordId = id,
    title = name,
    coverUrl = image,
    libraryTab = LibraryTab.AUTHORS
)
