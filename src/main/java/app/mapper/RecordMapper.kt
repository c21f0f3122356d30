/*
 * Turns a CatalogItem into the CatalogUi used for display, choosing a header title by language and
 * converting each child record through two mappers into adapter models.
 */
package app.mapper

import app.catalog.ui.CatalogType
import app.catalog.ui.CatalogUi
import app.model.CatalogItem
import mappers.toRecordAdapterFromUi
import mappers.toRecordUi
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

fun CatalogItem.toDisplayModel(
    currentLanguage: String
): CatalogUi {
    // Lógica para obtener el título correcto basado en el tipo
    val titleToShow = when (name) {
        CatalogType.GENERIC.toString(),
        CatalogType.GENERIC_BY_SELECTION.toString(),
        CatalogType.TYPE_OLE.toString() -> {
            // Only for the three listed types: the currentLanguage title wins if it is non-empty,
            // then the "df" entry, then hostId. For example, an empty "es" title with a filled
            // "df" entry gives the "df" text; all other types get an empty header.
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
