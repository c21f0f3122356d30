/*
 * A button that shows one of three purchase-suggestion states; assigning status swaps its
 * background drawable, label and text color together. Adding and adding-more share the colored
 * border and text color and differ only in label, while deleting uses the plain border.
 */
package velvitro.reader_kotlin.ui.marketplace.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import es.velvitro.pichincha.R

class AddSuggestPurchaseButton : AppCompatButton {

    /**
     * The initializer sets the backing field without running the setter, which is why the
     * constructor assigns status again to apply the visuals.
     */
    var status = ButtonStatus.ADD_SUGGEST
        set(value) {
            field = value
            when (field) {
                ButtonStatus.ADD_SUGGEST -> {
                    background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_button_border_colored_suggest_view
                    )
                    setText(R.string.SUGGESTIONS_ADD_SUGGESTION)
                    setTextColor(ContextCompat.getColor(context, R.color.color_113))
                }
                ButtonStatus.DELETE_SUGGEST -> {
                    background = ContextCompat.getDrawable(context, R.drawable.background_button_border_suggest_view)
                    setTextColor(ContextCompat.getColor(context, R.color.color_106))
                    setText(R.string.SUGGESTIONS_OPL_DELETE_SUGGESTION)
                }
                ButtonStatus.ADD_MORE_SUGGEST -> {
                    background = ContextCompat.getDrawable(
                        context,
                        R.drawable.background_button_border_colored_suggest_view
                    )
                    setText(R.string.SUGGESTIONS_OPL_SUGGEST_MORE_COPIES)
                    setTextColor(ContextCompat.getColor(context, R.color.color_113))
                }
            }
            // Cleared on every status change, so the button has no state-driven animations such as
            // press elevation.
            stateListAnimator = null
        }

    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        status = ButtonStatus.ADD_SUGGEST
        // A size given without a unit is in scaled pixels.
        textSize = 14f
    }

    enum class ButtonStatus {
        ADD_SUGGEST, DELETE_SUGGEST, ADD_MORE_SUGGEST
    }
}
