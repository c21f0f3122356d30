package mappers

import app.bookclub.model.BookClubCarouselResponse
import bookclub.BookClubCarousel
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * The row's title in the language given ("es", or "es-EC" read as "es"), else its name.
 */
fun BookClubCarouselResponse.toLocalizedResult(languageCode: String) = BookClubCarousel(
    title = topTenTitles?.get(languageCode.substringBefore("-")) ?: name,
    order = order,
    bookClubs = bookClubs.orEmpty().map { RecordAdapterModel(recordId = it.id, title = it.name, coverUrl = it.cover.orEmpty()) }
)
