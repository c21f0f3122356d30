package bookclub

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * A row of book clubs, titled in the patron's language.
 */
data class BookClubCarousel(
    val title: String,
    val order: Int,
    val bookClubs: List<RecordAdapterModel>
)
