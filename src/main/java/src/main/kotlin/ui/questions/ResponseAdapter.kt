/*
 * Lists responses, each with a title and optional parts drawn as clickable text in a second text
 * view. Multiple-type items show their parts as separate paragraphs, while single-type items join
 * them on one line with arrow images between them. Taps on the row or on any part call the same
 * callback with the item's id, so setOnClick must be called before the first tap. setItems
 * replaces the list and refreshes everything, and getItemViewType picks the type from each item's
 * isMultiple flag.
 */
package ui.questions

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemResponseBinding
import app.utils.AppUtils.systemDpToPx
import es.velvitro.pichincha.R
import responses.ResponseItem
import ui.common.setVisible

class ResponseAdapter : RecyclerView.Adapter<ResponseAdapter.ResponseViewHolder>() {

    /**
     * Lateinit; a tap before setOnClick throws UninitializedPropertyAccessException.
     */
    private lateinit var mOnClick: (id: Int) -> Unit

    private val items = mutableListOf<ResponseItem>()

    inner class ResponseViewHolder(private val binding: ItemResponseBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // viewType decides how parts are joined; both types use the same layout.
        fun bind(item: ResponseItem, viewType: Int) {
            with(binding) {
                // The title gets a 16dp bottom margin only when there are no parts below it;
                // otherwise the margin is 0.
                textTitle.text = item.text
                (textTitle.layoutParams as LinearLayoutCompat.LayoutParams).bottomMargin =
                    if (item.parts.isNotEmpty()) 0 else systemDpToPx(16)
                root.setOnClickListener{ mOnClick(item.id) }
                if (viewType == MULTIPLE_VIEW_TYPE) {
                    val shortformsString = SpannableStringBuilder()
                    item.parts.forEachIndexed { index, text ->
                        appendClickableText(
                            shortformsString,
                            text,
                            item.id,
                            itemView.context
                        )
                        // The separator goes between parts but not after the last one, so [a, b,
                        // c] becomes "a\n\nb\n\nc".
                        if (index != item.parts.size - 1) shortformsString.append("\n\n")
                    }
                    textResponse.text = shortformsString
                    // Without LinkMovementMethod the ClickableSpans would not receive taps.
                    textResponse.movementMethod = LinkMovementMethod.getInstance()
                } else {
                    val partsString = SpannableStringBuilder()
                    item.parts.forEachIndexed { index, text ->

                        if (index > 0) {

                            // An arrow is added before every part except the first; if the
                            // drawable cannot be loaded, no image is added.
                            val arrow =
                                ContextCompat.getDrawable(
                                    textResponse.context,
                                    R.drawable.i_navigate_next_24
                                )?.apply {
                                    // ImageSpan draws the drawable at these bounds, so they fix
                                    // the arrow at 18dp square.
                                    setBounds(0, 0, systemDpToPx(18), systemDpToPx(18))
                                    DrawableCompat.setTint(
                                        this,
                                        ResourcesCompat.getColor(
                                            itemView.context.resources,
                                            R.color.color_06,
                                            null
                                        )
                                    )
                                }

                            // The ImageSpan covers only the second of these two spaces, so [A, B]
                            // renders as "A", a space, the arrow, a space, then "B".
                            partsString.append("  ")

                            arrow?.let {
                                partsString.setSpan(
                                    ImageSpan(it),
                                    partsString.length - 1, partsString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                            }

                            partsString.append(" ")
                        }

                        appendClickableText(
                            partsString,
                            text,
                            item.id,
                            itemView.context
                        )
                    }

                    textResponse.text = partsString
                    textResponse.movementMethod = LinkMovementMethod.getInstance()
                }

                if(item.parts.isEmpty()) root.setOnClickListener{ mOnClick(item.id) }

                // With no parts the response view is hidden, and only the title and the row click
                // remain.
                textResponse.setVisible(item.parts.isNotEmpty())
            }
        }
    }

    /**
     * Appends text and covers exactly that appended range with a span that reports id; for
     * example, a builder of length 5 plus "abc" gets a span over 5 to 8.
     */
    private fun appendClickableText(
        builder: SpannableStringBuilder,
        text: String,
        id: Int,
        context: Context
    ) {
        val start = builder.length
        builder.append(text)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                mOnClick(id)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Link text takes the app colour without an underline, whatever the TextView's own
                // link style is.
                ds.color =
                    ResourcesCompat.getColor(context.resources, R.color.app_color, null)
                ds.isUnderlineText = false
            }
        }, start, start + text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun setOnClick(onClick: (id: Int) -> Unit) {
        mOnClick = onClick
    }

    override fun onBindViewHolder(holder: ResponseViewHolder, position: Int) {
        holder.bind(items[position], getItemViewType(position))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type is chosen per item, unlike QuestionAdapter, so single and multiple items can be
        // mixed in one list.
        return if (items[position].isMultiple) MULTIPLE_VIEW_TYPE else SINGLE_VIEW_TYPE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResponseViewHolder {
        // Both view types inflate the same binding; the type only changes how bind joins the
        // parts.
        return ResponseViewHolder(
            ItemResponseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun setItems(items: List<ResponseItem>) {
        this.items.clear()
        this.items.addAll(items)
        // Every row is rebound, since no per-item change is computed.
        notifyDataSetChanged()
    }

    companion object {
        const val SINGLE_VIEW_TYPE = 1
        const val MULTIPLE_VIEW_TYPE = 2
    }
}
