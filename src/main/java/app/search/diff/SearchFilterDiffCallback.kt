/*
 * DiffUtil callback for search filter lists. Items match by whole-object equality. Contents
 * compare id, name and each value list, position by position, through sameFilterValues.
 */
package app.search.diff

import androidx.recyclerview.widget.DiffUtil
import velvitro.reader_kotlin.ui.search.domain.SearchFilterUI
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI

class SearchFilterDiffCallback(
    private val oldList: List<SearchFilterUI>,
    private val newList: List<SearchFilterUI>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        val old = oldList[oldPos]
        val new = newList[newPos]
        return old.id == new.id && old.name == new.name && sameFilterValues(old.values, new.values)
    }

    /**
     * Two null lists count as equal and a single null as different. Otherwise values must match in
     * order, so the same entries in a new order count as changed.
     */
    private fun sameFilterValues(old: List<SearchFilterValueUI>?, new: List<SearchFilterValueUI>?): Boolean {
        if (old == null && new == null) return true
        if (old == null || new == null) return false
        // Checking the size first also keeps new[i] within bounds in the loop below.
        if (old.size != new.size) return false
        
        // Compare all relevant properties of filter values
        return old.indices.all { i ->
            val oldValue = old[i]
            val newValue = new[i]
            oldValue.id == newValue.id && 
            oldValue.name == newValue.name &&
            oldValue.value == newValue.value &&
            oldValue.count == newValue.count &&
            oldValue.isSelected == newValue.isSelected
        }
    }

    /**
     * Identity is equals on the whole filter, which is stricter than the content check above.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int) =
        oldList[oldPos] == newList[newPos]
}
