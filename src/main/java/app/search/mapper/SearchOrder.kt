/*
 * Pairs each user-facing sort choice with the search library's sort value and the string resource
 * used as its label. Declaration order fixes the ordinals and the order of entries().
 */
package app.search.mapper

import search.SearchSortOrder
import es.velvitro.pichincha.R

enum class SearchOrder(val value: SearchSortOrder, val stringId: Int) {
    RELEVANCE(SearchSortOrder.RELEVANCE, R.string.SEARCH_RESULTS_ORDER_BY_RELEVANCE),
    TITLE_ASC(SearchSortOrder.TITLE_ASC, R.string.SEARCH_RESULTS_ORDER_BY_TITLE_ASC),
    TITLE_DESC(SearchSortOrder.TITLE_DESC, R.string.SEARCH_RESULTS_ORDER_BY_TITLE_DESC),
    AUTHOR_ASC(SearchSortOrder.AUTHOR_ASC, R.string.SEARCH_RESULTS_ORDER_BY_AUTHOR_ASC),
    AUTHOR_DESC(SearchSortOrder.AUTHOR_DESC, R.string.SEARCH_RESULTS_ORDER_BY_AUTHOR_DESC),
    PUBLISH_DATA(SearchSortOrder.PUBLISH_DATA, R.string.SEARCH_RESULTS_ORDER_BY_DATE),
    RECENT(SearchSortOrder.RECENT, R.string.SEARCH_RESULTS_ORDER_BY_MOST_RECENT)
}
