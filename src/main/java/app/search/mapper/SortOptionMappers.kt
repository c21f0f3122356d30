/*
 * Builds selectable list Options from sort orders and search hint states, using the caller's index
 * as the id.
 */
package app.search.mapper

import velvitro.reader_kotlin.ui.commons.models.Option

fun SearchOrder.toSortOption(index: Int, selected: Boolean) = Option(
    id = index,
    title = stringId,
    icon = 0,
    isSelected = selected
)

fun SearchHintState.toFilterOption(index: Int, selected: Boolean) = Option(
    id = index,
    title = stringId,
    isSelected = selected,
    icon = imageToShow
)
