/*
 * Shows a centered dialog with a title, a message given as HTML and a close button that dismisses
 * it. onCreate inflates the binding, fills the views, applies the rounded background and sizes the
 * window. The width is the screen width less a margin on each side, capped at a medium alert
 * width.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.text.HtmlCompat
import app.ui.binding.TitledHtmlBinding
import es.velvitro.pichincha.R

internal open class TitledHtmlDialog(
    context: Context,
    private val title: String,
    private val textShow: String
) : Dialog(context) {

    private var _binding: TitledHtmlBinding? = null
    val binding: TitledHtmlBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = TitledHtmlBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.apply {
            val html = HtmlCompat.fromHtml(textShow, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // Only the text of the parsed HTML is kept; toString drops its styling spans.
            message.text = html.toString()
            // The qualified name picks the constructor's title, because inside apply the bare name
            // title is the binding's view.
            title.text = this@TitledHtmlDialog.title
            closeButton.setOnClickListener(::onCloseClick)
        }
        window?.setBackgroundDrawableResource(R.drawable.background_dialog_rounded)
        setupWindow()
    }

    private fun setupWindow() {
        val width = context.resources.displayMetrics.widthPixels -
            2 * context.resources.getDimension(R.dimen.support_dialog_margin)
        window?.attributes?.apply {
            // Example: a 720 px screen with a 24 px margin gives 672 px before the cap; the height
            // keeps the window default.
            this.width = width.toInt().coerceAtMost(
                context.resources.getDimension(R.dimen.alert_medium).toInt()
            )
            gravity = Gravity.CENTER
            window?.attributes = this
        }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
