/*
 * Builds a drawer row in code from a title and a start icon, with one padding dimension used for
 * both the icon gap and the row's padding. setSelectedItem marks the row selected and swaps its
 * highlight background.
 */
package widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import es.velvitro.pichincha.R

/**
 * One section of the side drawer: its icon and title, highlighted while it is the current one.
 */
class Footer(
    context: Context,
    attrs: AttributeSet?,
    @StringRes titleRes: Int,
    @DrawableRes iconRes: Int
) : AppCompatTextView(context, attrs) {

    init {
        setText(titleRes)
        setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
        compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.drawer_item_padding)
        gravity = Gravity.CENTER_VERTICAL
        val padding = resources.getDimensionPixelSize(R.dimen.drawer_item_padding)
        setPadding(padding, padding, padding, padding)
        isClickable = true
    }

    fun setSelectedItem(selected: Boolean) {
        isSelected = selected
        // Without selection the background is removed altogether rather than set to another
        // drawable.
        background = if (selected) ContextCompat.getDrawable(context, R.drawable.drawer_item_selected) else null
    }
}
