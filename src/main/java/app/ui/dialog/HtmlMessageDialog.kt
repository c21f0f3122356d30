/*
 * Shows a centered modal dialog with an icon, a message given as HTML, and two buttons that both
 * just close it. onCreate inflates the binding, fills the views, then sizes the window. The width
 * is the screen width less a margin on each side, capped at a maximum dimension. A one-shot layout
 * listener later trims the height if the scrolling content turns out taller than the root. The
 * binding property is only usable once onCreate has run.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.text.HtmlCompat
import app.ui.binding.HtmlMessageBinding
import es.velvitro.pichincha.R

internal open class HtmlMessageDialog(
    context: Context,
    private val textShow: String,
    private val iconRes: Int
) : Dialog(context) {

    /**
     * Set in onCreate; reading binding before that throws because of the non-null assertion in its
     * getter.
     */
    private var _binding: HtmlMessageBinding? = null
    val binding: HtmlMessageBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = HtmlMessageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            val html = HtmlCompat.fromHtml(textShow, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Calling toString on the parsed HTML keeps only its text, so tags add no styling and
            // entities such as &amp; become their plain characters.
            messageText.text = html.toString()
            icon.setImageResource(iconRes)
            confirmButton.setOnClickListener(::onConfirmClick)
            dismissButton.setOnClickListener(::onDismissClick)
        }
        setupWindow()
        window?.setBackgroundDrawableResource(R.drawable.background_dialog_rounded)
    }

    private fun setupWindow() {
        // Example: a 1080 px wide screen with a 48 px margin gives 1080 - 96 = 984 px, which the
        // next step then caps at the maximum width.
        val width = context.resources.displayMetrics.widthPixels -
            2 * context.resources.getDimension(R.dimen.support_dialog_margin)
        window?.attributes?.apply {
            this.width = width.toInt().coerceAtMost(
                context.resources.getDimension(R.dimen.modal_max_width).toInt()
            )
            gravity = Gravity.CENTER
            // Assigning the attributes back to the window is what makes the changed width and
            // gravity take effect.
            window?.attributes = this
        }

        // Shrinks the dialog when its scrollable content is taller than the root layout
        binding.root.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removing itself first makes the height check run once, on the first layout pass
                // only.
                binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (binding.scrollView.height > binding.root.height) {
                    window?.attributes?.apply {
                        // The new height is the root's laid-out height minus one margin, so the
                        // scroll view must scroll inside it instead of stretching the window.
                        height = binding.root.height -
                            context.resources.getDimension(R.dimen.support_dialog_margin).toInt()
                        window?.attributes = this
                    }
                }
            }
        })
    }

    private fun onDismissClick(view: View) = dismiss()
    private fun onConfirmClick(view: View) = dismiss()
}
