/*
 * Builds one text cell for a horizontal table row and inserts it at the given child index of the
 * layout.
 */
package app.bookdetail.adapters

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import es.velvitro.pichincha.R

fun addTextCell(linearLayout: LinearLayout, index: Int, context: Context, text: String) {
    // A width of 0 with a weight from resources makes cells share the row's leftover width by
    // weight instead of sizing to their text.
    val lp = LinearLayout.LayoutParams(
        0,
        LinearLayout.LayoutParams.WRAP_CONTENT,
        context.resources.getInteger(R.integer.record_physical_secondary_data_weight).toFloat()
    )
    val horizontalMargin =
        context.resources.getDimensionPixelSize(R.dimen.physical_table_item_horizontal_margin)
    val verticalMargin =
        context.resources.getDimensionPixelSize(R.dimen.physical_table_item_vertical_margin)
    lp.setMargins(
        horizontalMargin,
        verticalMargin,
        horizontalMargin,
        verticalMargin
    )
    val view = AppCompatTextView(context).apply {
        layoutParams = lp
        setTextAppearance(context, R.style.StyleText_Body2)
        gravity = Gravity.CENTER_VERTICAL
        this.text = text
    }
    // The index must lie between 0 and the layout's current child count.
    linearLayout.addView(view, index)
}
