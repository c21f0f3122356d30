/*
 * Shows RSS items as cards with a title, a cover, and a format icon whose content description is
 * built from the item's resource type; card taps go to onItemClicked. The list can be swapped
 * through updateItems, which diffs the old list against the new one with RssListDiffCallback. In
 * that diff, items are matched by uuid and redrawn only when they are no longer equal.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.catalog.RssItem
import app.ui.binding.ItemRecommendationBinding
import app.util.setClickListener
import velvitro.reader.library.model.dao.enums.BookInfoFormat

class RssAdapter(
    private var rSSItems: List<RssItem>,
    private val onItemClicked: (item: RssItem) -> Unit
) : RecyclerView.Adapter<RssAdapter.RssViewHolder>() {

    inner class RssViewHolder(private val binding: ItemRecommendationBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private fun onItemClicked(adapter: RssAdapter, item: RssItem, view: View) {
            adapter.onItemClicked(item)
        }

        fun bind(rssItem: RssItem) {
            binding.title.text = rssItem.title
            binding.cover.loadCover(rssItem.cover)
            binding.cover.setIconFormat(BookInfoFormat(rssItem.resourceType))
            binding.cover.setFormatContentDescription(BookInfoFormat(rssItem.resourceType).formatDescription)
            // The listener is set on each bind so that it carries the item now shown by a recycled
            // card.
            binding.root.setClickListener { onItemClicked(this@RssAdapter, rssItem, it) }
        }
    }

    override fun onBindViewHolder(holder: RssViewHolder, position: Int) {
        holder.bind(rSSItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RssViewHolder {
        val binding =
            ItemRecommendationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RssViewHolder(binding)
    }

    fun updateItems(newItems: List<RssItem>) {
        // The diff is computed while rSSItems still holds the old list. The list is swapped before
        // dispatching, so getItemCount already returns the new size when RecyclerView applies the
        // updates.
        val diffCallback = RssListDiffCallback(rSSItems, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        rSSItems = newItems
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = rSSItems.size

    class RssListDiffCallback(private val oldList: List<RssItem>, private val newList: List<RssItem>) : DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].uuid == newList[newItemPosition].uuid
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }
}
