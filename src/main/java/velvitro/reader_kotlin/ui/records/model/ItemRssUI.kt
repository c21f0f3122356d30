package velvitro.reader_kotlin.ui.records.model

/**
 * One item of an RSS title as its list shows it; an item without a cover shows its title's.
 */
data class ItemRssUI(
    val rhId: String,
    val title: String,
    val date: String,
    val cover: String,
    val resourceType: String
)
