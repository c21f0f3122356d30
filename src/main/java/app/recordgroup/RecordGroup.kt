package app.recordgroup

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * A titled strip of records.
 */
data class RecordGroup(val title: String, val records: List<RecordAdapterModel>)
