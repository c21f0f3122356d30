/*
 * Spaces grid items: each item gets fixed top and bottom offsets, and the left offset doubles in
 * the first column while the right offset doubles in the last.
 */
package app.ui.dialogs

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import logging.Logger

class GridSpacingDecoration(
    private val spacing: Int,
    private val topSpacing: Int,
    private val rightSpacing: Int,
    private val bottomSpacing: Int,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        Logger.d(" Spacing: $spacing")
        val position: Int = parent.getChildAdapterPosition(view)
        // With spanCount 3, position 5 is column 2, the last one, so its right offset is
        // rightSpacing * 2. This holds only while every item spans one column.
        val column: Int = position % spanCount
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
        outRect.left = if (column == 0) spacing * 2 else spacing
        outRect.right = if (column == spanCount - 1) rightSpacing * 2 else rightSpacing
    }
}
