/*
 * Converts search filters, facets and queries both ways between the parcel classes of the search
 * screen and the domain models. Each pair copies its fields one to one. The criteria mappers split
 * the single queryParam into two nullable parcel fields and join them back.
 */
package app.search.mapper

import app.search.Facet
import app.search.Facets
import app.search.FieldQuery
import app.search.HomeFilterQuery
import velvitro.reader_kotlin.ui.search.domain.FacetParcel
import velvitro.reader_kotlin.ui.search.domain.FacetsDataParcel
import velvitro.reader_kotlin.ui.search.domain.HomeFilterQueryParcel
import velvitro.reader_kotlin.ui.search.domain.SearchCriteriaParcel
import velvitro.reader_kotlin.ui.search.domain.TextQueryParcel
import search.SearchCriteria

internal fun FacetParcel.toDomainModel() = Facet(
    value,
    nameToShow,
    key,
    iconId,
    isSelected
)

internal fun FacetsDataParcel.toDomainModel() = Facets(listFacets.map { it.toDomainModel() })

internal fun HomeFilterQueryParcel.toDomainModel() = HomeFilterQuery(facet, criteria)

internal fun TextQueryParcel.toDomainModel() = FieldQuery(
    field,
    text,
    textToShow
)

internal fun Facet.toParcelModel() = FacetParcel(
    value,
    nameToShow,
    key,
    iconId,
    isSelected
)

internal fun Facets.toParcelModel() = FacetsDataParcel(facets.map { it.toParcelModel() })

internal fun HomeFilterQuery.toParcelModel() = HomeFilterQueryParcel(facet, criteria)

/**
 * A queryParam that is neither HomeFilterQuery nor FieldQuery leaves both parcel fields null, so
 * the query is lost on the round trip; collectionId is stored as magazineId.
 */
internal fun SearchCriteria.toParcelModel() = SearchCriteriaParcel(
    filters = filters?.toParcelModel(),
    homeFilter = (queryParam as? HomeFilterQuery)?.toParcelModel(),
    textQuery = (queryParam as? FieldQuery)?.toParcelModel(),
    magazineId = collectionId
)

internal fun FieldQuery.toParcelModel() = TextQueryParcel(
    field,
    text,
    textToShow
)

/**
 * If both parcel queries are set, homeFilter wins over textQuery; if neither is set, queryParam is
 * null.
 */
internal fun SearchCriteriaParcel.toDomainModel() = SearchCriteria(
    filters = filters?.toDomainModel(),
    queryParam = homeFilter?.toDomainModel() ?: textQuery?.toDomainModel(),
    collectionId = magazineId
)
