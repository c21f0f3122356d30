package velvitro.reader_kotlin.utils.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A check box whose text can open a page, such as the terms to accept.
 */
class CheckBoxItemView(context: Context, attrs: AttributeSet?) : AppCompatCheckBox(context, attrs) {

    /**
     * The whole text links to [link]; an empty link leaves it plain.
     */
    fun setTextWithLink(text: String, link: String) {
        if (link.isEmpty()) {
            this.text = text
            return
        }
        this.text = SpannableString(text).apply {
            setSpan(URLSpan(link), 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        movementMethod = LinkMovementMethod.getInstance()
    }
}
