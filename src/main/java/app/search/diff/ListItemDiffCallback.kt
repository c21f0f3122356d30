/*
 * DiffUtil callback over Footer items imported as FilterItem; contents compare only key and value.
 */
package app.search.diff

import androidx.recyclerview.widget.DiffUtil
import app.search.Footer as FilterItem

class ListItemDiffCallback(
    private val oldList: List<FilterItem>,
    private val newList: List<FilterItem>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    override fun areContentsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldList[oldPos].key == newList[newPos].key && oldList[oldPos].value == newList[newPos].value
    }

    /**
     * Identity is whole-item equals, so an item that stops being equal is treated as removed and
     * re-added.
     */
    override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
        return oldList[oldPos] == newList[newPos]
    }
}
