/*
 * Shows accessibility details as rows with a title over a multi-line description, one row for each
 * AccessibilityInfo in a fixed list.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.AccessibilityInfo
import app.ui.binding.RecordDetailItemBinding

class TextListAdapter(
    private val items: List<AccessibilityInfo>
) : RecyclerView.Adapter<TextListAdapter.TextListViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextListViewHolder {
        val binding = RecordDetailItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TextListViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TextListViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            title.text = item.title
            // Each value goes on its own line, separated by the platform line separator, and an
            // empty values list leaves the description empty.
            description.text = item.values.joinToString(System.lineSeparator())
        }
    }

    override fun getItemCount() = items.size

    inner class TextListViewHolder (val binding: RecordDetailItemBinding) : RecyclerView.ViewHolder(binding.container)
}
