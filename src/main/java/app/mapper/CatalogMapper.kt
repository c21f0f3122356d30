/*
 * Converts a catalog response into a CatalogItem, turning each missing field into an empty string,
 * zero or empty collection.
 */
package app.mapper

import app.model.CatalogItem
import mappers.toRecordDomainFromDto
import response.CatalogResponse

fun CatalogResponse.toDomain(): CatalogItem {
    // Each top-ten key keeps its entry's text, or an empty string when the text is null; a null
    // map yields an empty one.
    val topTenTitles = hashMapOf<String, String>().apply {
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
