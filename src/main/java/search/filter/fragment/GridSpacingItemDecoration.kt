/*
 * Computes spacing for a grid list whose adapter position 0 sits outside the grid. Every later
 * item gets left and right offsets in proportion to its column, plus a top offset that differs for
 * the first grid row. The callback marks one index that gets no horizontal spacing, and positions
 * past it are shifted.
 */
package search.filter.fragment

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
    private val spanCount: Int,
    private val spacing: Int,
    private val firstRowTopOffset: Int,
    private val rowTopOffset: Int,
    private val getItemWithoutHorizontalSpacing: () -> Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPositionRaw = parent.getChildAdapterPosition(view)

        if (itemPositionRaw > 0) {
            // El primer elemento queda fuera de la cuadrícula
            var itemPosition = itemPositionRaw - 1

            val lastIndex = getItemWithoutHorizontalSpacing() - 1
            // With spanCount 3 and a callback returning 5, lastIndex is 4, so itemPosition 5
            // becomes 7 and lands in column 1.
            if (lastIndex in 1 until itemPosition) {
                // Pasado el último índice del subgrid, desplazamos la posición
                itemPosition += spanCount - 1
            }
            val columnPosition = itemPosition % spanCount

            if (itemPosition != getItemWithoutHorizontalSpacing() - 1) {
                // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right offsets of
                // 30/10, 20/20 and 10/30.
                outRect.left = spacing - columnPosition * spacing / spanCount
                outRect.right = (columnPosition + 1) * spacing / spanCount
            }

            if (itemPosition < spanCount) {
                outRect.top = firstRowTopOffset
            } else {
                outRect.top = rowTopOffset
            }
        } else {
            // Position 0 and any negative position get no offsets.
            outRect.left = 0
            outRect.right = 0
            outRect.top = 0
            outRect.bottom = 0
        }
    }
}
