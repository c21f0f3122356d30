/*
 * Adapts a tap on a filter value into a call to the binder's onFilterValueSelected, pairing that
 * value with the filter this listener was built for.
 */
package app.facet.list

import velvitro.reader_kotlin.ui.search.domain.SearchFilterUI
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI

internal class FilterValueClickListener(private val binder: FilterBinder, private val filter: SearchFilterUI) : (SearchFilterValueUI) -> Unit {
  override fun invoke(filterValue: SearchFilterValueUI) {
    onValueSelected(filterValue)
  }

  fun onValueSelected(filterValue: SearchFilterValueUI) {
    binder.onFilterValueSelected.invoke(filter, filterValue)
  }
}
