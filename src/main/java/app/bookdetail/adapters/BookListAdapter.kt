/*
 * Shows a paged stream of RssItem entries as full-width book tiles. PagingDataAdapter supplies
 * items as pages load and compares them with RssItemDiffCallback. Each bound holder fills in the
 * title, cover, format icon and format description, and passes a tap on the tile to onItemClicked
 * with that item.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.RssItem
import app.ui.binding.ItemBookBinding
import app.util.setClickListener
import velvitro.reader.library.model.dao.enums.BookInfoFormat

class BookListAdapter(
    private val onItemClicked: (RssItem) -> Unit
) : PagingDataAdapter<RssItem, BookListAdapter.BookViewHolder>(RssItemDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val binding = ItemBookBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The width is forced to match the parent, whatever width the inflated layout specifies.
        binding.root.updateLayoutParams<ViewGroup.LayoutParams> { width = ViewGroup.LayoutParams.MATCH_PARENT }
        return BookViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and such a holder is not
        // bound.
        getItem(position)?.let { holder.bind(it) }
    }

    inner class BookViewHolder(private val binding: ItemBookBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: RssItem) {
            binding.title.text = item.title
            binding.cover.setCover(item.cover)
            binding.cover.setIconFormat(BookInfoFormat(item.resourceType))
            binding.cover.setFormatContentDescription(BookInfoFormat(item.resourceType).getFormatDescription())
            binding.root.setClickListener { onItemClicked(item) }
        }
    }
}
