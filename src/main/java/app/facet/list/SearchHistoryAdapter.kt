/*
 * Shows BookItem search-history entries in a RecyclerView, with taps on a row and on its delete
 * button sent to the two callbacks passed in. Lists given to submitList go to an AsyncListDiffer,
 * which compares them with the current list through SearchHistoryDiffCallback and dispatches the
 * changes to this adapter. Binding and the item count both read the differ's current list.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchHistoryItemBinding
import interests.BookItem

class SearchHistoryAdapter(
  private val onSearchHistoryItemClicked: (item: BookItem) -> Unit,
  private val onSearchHistoryItemDeleted: (item: BookItem) -> Unit
) : RecyclerView.Adapter<SearchHistoryAdapter.SearchHistoryViewHolder>() {

    private val diffCallback = SearchHistoryDiffCallback()
    /**
     * The differ diffs on a background thread, so currentList changes only once a submitted list's
     * diff has finished.
     */
    private val differ = AsyncListDiffer(this, diffCallback)

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val item = differ.currentList[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val binding = SearchHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchHistoryViewHolder(binding, onSearchHistoryItemClicked, onSearchHistoryItemDeleted)
    }

    fun submitList(data: List<BookItem>) {
        differ.submitList(data)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    class SearchHistoryViewHolder(
        private val binding: SearchHistoryItemBinding,
        private val onSearchHistoryItemClicked: (item: BookItem) -> Unit,
        private val onSearchHistoryItemDeleted: (item: BookItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: BookItem) {
            binding.title.text = item.text
            binding.deleteButton.setOnClickListener { onSearchHistoryItemDeleted(item) }
            binding.root.setOnClickListener { onSearchHistoryItemClicked(item) }
        }
    }

    class SearchHistoryDiffCallback : DiffUtil.ItemCallback<BookItem>() {
        override fun areItemsTheSame(oldItem: BookItem, newItem: BookItem): Boolean {
            // Entries are the same item when their text matches, so two entries with equal text
            // but other differing fields count as one item whose contents changed.
            return oldItem.text == newItem.text
        }

        override fun areContentsTheSame(oldItem: BookItem, newItem: BookItem): Boolean {
            return oldItem == newItem
        }
    }
}
