/*
 * Shows Record items as rows with a cover image and a title, and forwards taps on a row to
 * onRecordClick. setRecords replaces the whole list and redraws every row. The callback is read
 * when the tap happens, so it may be set or changed after binding, and a null callback makes taps
 * do nothing.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRecordBinding
import interests.Record

class RecordAdapter : RecyclerView.Adapter<RecordAdapter.RecordViewHolder>() {

    private var records = listOf<Record>()
    var onRecordClick: ((record: Record) -> Unit)? = null

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bindRecord(records[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder(
            ItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    fun setRecords(records: List<Record>) {
        this.records = records
        // Every row is rebound, so this should only be called when the list really changes.
        notifyDataSetChanged()
    }

    inner class RecordViewHolder(private val binding: ItemRecordBinding): RecyclerView.ViewHolder(binding.root) {

        fun bindRecord(record: Record) {
            binding.cover.loadCover(record.coverImageUrl)
            binding.recordTitle.text = record.title
            // Capturing the bound record means a recycled view always reports the record it
            // currently shows.
            binding.root.setOnClickListener {
                onRecordClick?.invoke(record)
            }
        }
    }
}
