package mappers

import app.catalog.RssItem
import app.challenges.AdminChallenges
import app.model.BannerData
import app.tabs.LibraryTab
import challenges.mapper.toAdminChallengesUI
import interests.Record2
import velvitro.reader_kotlin.ui.catalog.model.UiBannerData
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.records.model.ItemRssUI

/** Challenges become their banner cards; configured slides are already BannerUi. */
fun BannerData.toBannerData() = UiBannerData(
    items.map { if (it is AdminChallenges) it.toAdminChallengesUI() else it },
    timeSlider
)

/** A record of a carousel as its cover shows it. */
fun toRecordUi(record: Record2) = RecordAdapterModel(
    recordId = record.recordId,
    title = record.title,
    coverUrl = record.coverImageUrl,
    formats = ArrayList(record.formats),
    authors = record.author,
    subtitle = record.subtitle,
)

/** A carousel's records open as records: the catalog's carousels hold no lists. */
fun toRecordAdapterFromUi(record: RecordAdapterModel) = record.copy(libraryTab = LibraryTab.RECORDS)

fun RssItem.toRssItem(coverFather: String) = ItemRssUI(
    rhId = rhId,
    title = title,
    date = date,
    cover = cover.ifEmpty { coverFather },
    resourceType = resourceType
)

fun ItemRssUI.toRssRecordModel(recordId: String) = RecordAdapterModel(
    recordId = recordId,
    title = title,
    coverUrl = cover,
    formats = arrayListOf(resourceType),
    subtitle = date,
)
