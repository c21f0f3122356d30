/*
 * DiffUtil callback for one filter's values, with identity by whole-value equals and contents by
 * id.
 */
package app.search.diff

import androidx.recyclerview.widget.DiffUtil
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI

class SearchFilterValueDiffCallback(
    private val oldList: List<SearchFilterValueUI>,
    private val newList: List<SearchFilterValueUI>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * DiffUtil calls this only for pairs that areItemsTheSame accepted, so the id check adds
     * nothing beyond the stricter equality below.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
