/*
 * Shows titled detail rows whose values can act as search links. onBindViewHolder joins a row's
 * values with blank lines between them. It then adds a clickable, coloured span over each value
 * that carries a search type, so tapping it calls onItemSearch with that value and type. Values
 * without a search type stay plain text.
 */
package app.bookdetail.adapters

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.RecordInfoDetail
import app.ui.binding.RecordDetailItemBinding
import androidx.core.content.ContextCompat
import es.velvitro.pichincha.R

class SearchLinksAdapter(
    private val items: List<RecordInfoDetail>,
    private val onItemSearch: (query: String, queryType: String) -> Unit
) : RecyclerView.Adapter<SearchLinksAdapter.SearchLinksViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchLinksViewHolder {
        val binding = RecordDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchLinksViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SearchLinksViewHolder, position: Int) {
        val item = items[position]
        val title = item.title
        holder.binding.title.text = title
        // With no values, the description, movement method and content description are cleared.
        if (item.values.isNotEmpty()) {
            // Values are joined with two line breaks between them, so each one sits in its own
            // paragraph.
            val itemString = StringBuilder()
            item.values.forEach {
                val s: String = it.first
                if (itemString.isEmpty()) itemString.append(s) else itemString.appendLine().appendLine().append(s)
            }
            val spannableString = SpannableString(itemString)
            var nextStartIndex = 0
            item.values.forEach {
                val value = it.first
                val search = it.second
                val startIndexOfSpan = nextStartIndex
                // The next value starts after this one and its two line breaks, so a
                // four-character value at 0 puts the next start at 6.
                nextStartIndex = startIndexOfSpan + value.length + 2
                if (search != null)  {
                    // Each span captures its own value and search type, so a tap searches for
                    // exactly the text it covers.
                    val clickableSpan: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            onItemSearch(value, search)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            // The underline is turned off, and the colour comes from the
                            // ForegroundColorSpan added alongside it.
                            ds.isUnderlineText = false
                        }
                    }

                    // The span starts where this value was placed in the joined text. With
                    // "Ann\n\nAnn", the values get spans over 0..3 and 5..8.
                    spannableString.setSpan(clickableSpan, startIndexOfSpan, startIndexOfSpan + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    spannableString.setSpan(ForegroundColorSpan(ContextCompat.getColor(holder.binding.container.context, R.color.app_color)), startIndexOfSpan, startIndexOfSpan + value.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }

            holder.binding.description.text = spannableString
            // Without LinkMovementMethod the TextView would not pass taps on to the
            // ClickableSpans.
            holder.binding.description.movementMethod = LinkMovementMethod.getInstance()
            // Screen readers get the title followed by the full joined text of the values.
            holder.binding.container.contentDescription = holder.binding.title.text.toString() + " " + spannableString
        } else {
            holder.binding.description.text = null
            holder.binding.description.movementMethod = null
            holder.binding.container.contentDescription = null
        }

        // The highlight colour for a pressed link is set in both branches.
        holder.binding.description.setHighlightColor(ContextCompat.getColor(holder.binding.container.context, R.color.app_color))
    }

    override fun getItemCount() = items.size

    /**
     * binding is public so that onBindViewHolder can write to its views directly.
     */
    inner class SearchLinksViewHolder (val binding: RecordDetailItemBinding) : RecyclerView.ViewHolder(binding.container)
}
