/*
 * Display data for one catalog and its records; only id can be reassigned after construction.
 */
package app.catalog.ui

import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

data class CatalogUi(
    var id: Int,
    val topTen: String,
    val hostId: Int,
    val dateIni: Int,
    val name: String,
    val titleHeader: String,
    val records: List<RecordAdapterModel>)
