/*
 * Gives the carousel item at the adapter's selected position 24 dp of horizontal space on each
 * side and every other item 2 dp, converting dp to pixels with the screen density.
 */
package app.ui.decor

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.carousel.CarouselAdapter

class ItemSpacingDecoration(
    private val context: Context,
    private val adapter: CarouselAdapter // Pasamos el adaptador para saber si está seleccionado
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var position = parent.getChildAdapterPosition(view)

        // A view with no adapter position, such as one being removed, returns before any offset is
        // set.
        if (position == RecyclerView.NO_POSITION) return

        if (position == adapter.getSelectedPosition()) {
            val centerPadding = 24.dpToPx()
            outRect.left = centerPadding
            outRect.right = centerPadding
        } else {
            val normalPadding = 2.dpToPx()
            outRect.left = normalPadding
            outRect.right = normalPadding
        }
    }

    private fun Int.dpToPx(): Int {
        val scale = context.resources.displayMetrics.density
        // At density 2.5, 2 dp gives 5 px and 24 dp gives 60 px; toInt drops any fraction.
        return (this * scale).toInt()
    }
}
