package sr

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog

/**
 * A modal "loading" dialog: a spinner beside a message. Showing it again while it is up does
 * nothing, so it can follow a repeated loading state.
 */
class ProgressDialog(private val context: Context) {

    private var message: CharSequence = ""
    private var cancelable = true
    private var dialog: AlertDialog? = null
    private var messageView: TextView? = null

    fun setMessage(message: CharSequence) {
        this.message = message
        messageView?.text = message
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
        dialog?.setCancelable(cancelable)
    }

    /**
     * @param cancelable whether back or a tap outside closes it this time
     */
    fun show(cancelable: Boolean) {
        setCancelable(cancelable)
        if (dialog?.isShowing == true) return
        val padding = (PADDING_DP * context.resources.displayMetrics.density).toInt()
        val text = TextView(context).apply {
            text = message
            setPadding(padding, 0, 0, 0)
        }
        val content = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(text)
        }
        messageView = text
        dialog = AlertDialog.Builder(context)
            .setView(content)
            .setCancelable(this.cancelable)
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
        messageView = null
    }

    private companion object {
        const val PADDING_DP = 24
    }
}
