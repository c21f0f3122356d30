/*
 * Displays a list of CatalogUi entries in a RecyclerView, each row showing a title, a nested
 * record list and a navigate view. setItems replaces the backing list and triggers a full rebind.
 * onCreateViewHolder inflates a row, and onBindViewHolder passes the entry at that position to
 * ViewHolder.bind. Clicks on a row's title or navigate view look up the entry by the row's current
 * adapter position and go to itemClickListener. Clicks inside the nested list go to
 * recordClickListener.
 */
package app.catalog2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.ui.CatalogType
import app.catalog.ui.CatalogUi
import app.ui.binding.ItemCatalogBinding
import app.utils.AppUtils
import es.velvitro.pichincha.R
import logging.Logger
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel

class CatalogRecyclerAdapter : RecyclerView.Adapter<CatalogRecyclerAdapter.ViewHolder>() {
    /**
     * Backing list shared by the adapter and its view holders. Click handlers index into it, so it
     * must stay in step with what was last notified to the RecyclerView.
     */
    val items = ArrayList<CatalogUi>()
    var itemClickListener: ((CatalogUi) -> Unit)? = null
    var recordClickListener: ((RecordAdapterModel) -> Unit)? = null

    /**
     * Listeners are attached once per holder in init and read the adapter's listener fields only
     * at click time, so listeners assigned after the holder exists still take effect.
     */
    inner class ViewHolder(private val binding: ItemCatalogBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.titleText.setOnClickListener(::onPrimaryClick)
            binding.navigateView.setOnClickListener(::onSecondaryClick)
            binding.recordList.setOnItemClickResource {
                recordClickListener?.invoke(it)
            }
        }
        private fun onPrimaryClick(view: View) {
            val position = bindingAdapterPosition
            // NO_POSITION occurs while the row is being removed or a data change is pending, and
            // indexing items at that moment could go out of range.
            if (position == RecyclerView.NO_POSITION) return
            itemClickListener?.invoke(items[position])
        }
        /**
         * Routes the navigate view's click to the same itemClickListener, with the same position
         * check, as a title click.
         */
        private fun onSecondaryClick(view: View) {
            val position = bindingAdapterPosition
            if (position == RecyclerView.NO_POSITION) return
            itemClickListener?.invoke(items[position])
        }

        fun bind(item: CatalogUi) {
            // Rows are recycled, so the margin is set on every bind. The last row gets a 16 dp
            // bottom margin converted to pixels, and every other row is reset to zero.
            if (adapterPosition == itemCount - 1) {
                (itemView.layoutParams as RecyclerView.LayoutParams)
                    .setMargins(0, 0, 0, AppUtils.systemDpToPx(16))
            } else {
                (itemView.layoutParams as RecyclerView.LayoutParams)
                    .setMargins(0, 0, 0, 0)
            }
            // An empty header falls back to a title resource chosen from topTen.
            binding.titleText.text = item.titleHeader.ifEmpty {
                itemView.context.getString(CatalogType.fromName(item.topTen).getTitleResId())
            }
            val stop = item.records.size
            binding.recordList.setRecordItems(item.records.subList(0, stop))
            // The navigate label is the format string, and item.name fills its placeholder.
            binding.navigateView.contentDescription =
                itemView.context.getString(R.string.STRING_NAVIGATE_TO_LABEL, item.name)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemId(position: Int): Long {
        return items[position].id.toLong()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        Logger.instance.d("CatalogRecyclerAdapter create Viewholder")
        val binding = ItemCatalogBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    fun setItems(items: List<CatalogUi>) {
        // List equality compares contents, so a list with equal elements skips the clear and the
        // full rebind.
        if (items == this.items) {
            return
        }
        Logger.instance.d("CatalogRecyclerAdapter set items")
        this.items.clear()
        this.items.addAll(items)
        // The whole list is rebound after each replacement, so every visible row runs bind again.
        notifyDataSetChanged()
    }
}
