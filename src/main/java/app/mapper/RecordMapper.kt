package app.mapper

import app.catalog.ui.CatalogType
import app.catalog.ui.CatalogUi
import app.model.CatalogItem
import response.CatalogResponse
import mappers.toRecordAdapterFromUi
import mappers.toRecordDomainFromDto
import mappers.toRecordUi
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

/**
 * Null response fields become 0, "" or an empty list, so CatalogItem never holds nulls.
 */
fun CatalogResponse.toDomain(): CatalogItem {
    val topTenTitles = hashMapOf<String, String>().apply {
        // A title whose text is null is still kept under its key, as "".
        this@toDomain.topTenTitles?.forEach { (key, value) ->
            this[key] = value.text ?: ""
        }
    }

    val records = this.records?.map { record2 ->
        record2.toRecordDomainFromDto()
    } ?: arrayListOf()

    return CatalogItem(
        topTen = topTen ?: 0,
        name = name ?: "",
        itemId = itemId ?: 0,
        hostId = hostId ?: "",
        topTenTitles = topTenTitles,
        records = records
    )
}

fun CatalogItem.toDisplayModel(
    currentLanguage: String
): CatalogUi {
    // Lógica para obtener el título correcto basado en el tipo
    val titleToShow = when (name) {
        CatalogType.GENERIC.toString(),
        CatalogType.GENERIC_BY_SELECTION.toString(),
        CatalogType.TYPE_OLE.toString() -> {
            topTenTitles[currentLanguage].takeIf { it?.isNotEmpty() == true }
                ?: topTenTitles["df"]?.takeIf { it.isNotEmpty() } ?: hostId
        }

        else -> ""
    }

    // Mapear los registros hijos a UI de adaptador
    val children: List<RecordAdapterModel> = records.map { r ->
        toRecordAdapterFromUi(toRecordUi(r))
    }

    return CatalogUi(
        id = itemId,
        topTen = name,
        hostId = topTen,
        dateIni = 0,
        name = name,
        titleHeader = titleToShow,
        records = children
    )
}
