/*
 * Shows a list of record groups, where each row is a title plus a nested record list whose item
 * clicks go to the optional onRecordClick callback. setItems replaces the whole list and redraws
 * every row.
 */
package app.recordlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.recordgroup.RecordGroup
import app.ui.binding.RecordItemBinding
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

class RecordListAdapter(
    val onRecordClick: ((RecordAdapterModel) -> Unit)?
) : RecyclerView.Adapter<RecordListAdapter.RecordViewHolder>() {

    private var items = listOf<RecordGroup>()

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val record = items[position]
        holder.bind(record)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = RecordItemBinding.inflate(inflater, parent, false)
        return RecordViewHolder(binding)
    }

    fun setItems(items: List<RecordGroup>) {
        // List equality compares elements, so passing the same groups again causes no refresh.
        if (this.items == items) {
            return
        }
        this.items = items
        // Redraws all rows, since no per-item change is computed.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class RecordViewHolder(private val binding: RecordItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: RecordGroup) = with(binding) {
            recordList.setRecordItems(item.records)
            title.text = item.title
            // With a null callback, clicks do nothing.
            recordList.setOnItemClickResource { onRecordClick?.invoke(it) }
        }
    }
}
