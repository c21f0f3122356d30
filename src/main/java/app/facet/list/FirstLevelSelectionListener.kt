/*
 * Function object that forwards a first-level and next-level choice to the facet list's view
 * model, adding the list's selectedKey as read at the moment of each call.
 */
package app.facet.list

import velvitro.reader_kotlin.ui.search.domain.FirstLevelUI
import velvitro.reader_kotlin.ui.search.domain.NextLevelUI

internal class FirstLevelSelectionListener(
    val facetList: FacetList
) : (FirstLevelUI, NextLevelUI) -> Unit {
    override fun invoke(
        firstLevelUI: FirstLevelUI,
        nextLevelUI: NextLevelUI,
    ) {
        facetList.viewModel.onFirstLevelSelected(facetList.selectedKey, firstLevelUI, nextLevelUI)
    }
}
