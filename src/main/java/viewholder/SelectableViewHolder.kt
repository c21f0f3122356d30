package viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A row of a SelectableAdapter, told when selection starts and ends and when it is selected or
 * deselected.
 */
abstract class SelectableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Selection has begun on the list; returns whether this row shows as selected.
     */
    abstract fun onSelectionStart(): Boolean

    abstract fun onSelectionEnd()

    abstract fun onSelect()

    abstract fun onDeselect()

    /**
     * The last selected row was deselected, so nothing is selected any more.
     */
    abstract fun onSelectionCancel()
}
