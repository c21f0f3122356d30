/*
 * Shows search suggestions as rows with a text, an icon and an insert arrow, and forwards taps to
 * onSearchSuggestItemClicked. submitData hands the list to an AsyncListDiffer, which computes the
 * difference off the main thread. The differ then updates currentList and notifies this adapter,
 * and both binding and the item count read from currentList.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.mapper.SearchHintState
import app.ui.binding.SearchHistoryItemBinding
import es.velvitro.pichincha.R
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import search.SearchSuggest

class SearchSuggestAdapter(
    private val onSearchSuggestItemClicked: (SearchSuggest) -> Unit
) : RecyclerView.Adapter<SearchSuggestAdapter.SearchHistoryViewHolder>() {

    private val diffCallback = SearchSuggestDiffCallback()
    /**
     * Built with this adapter, so finished diffs are dispatched straight to it.
     */
    private val listDiffer = AsyncListDiffer(this, diffCallback)

    class SearchHistoryViewHolder(
        private val binding: SearchHistoryItemBinding,
        private val onSearchHistoryItemClicked: (SearchSuggest) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindHistoryItem(item: SearchSuggest) {
            binding.textView.text = item.text
            binding.iconImage.setImageResource(
                if (item.listId.isNotEmpty()) {
                    R.drawable.ic_user_list
                } else {
                    // Without a format icon, fall back to the icon of the suggestion type
                    BookInfoFormat(item.format).getIconResource(binding.root.context).let {
                        // A zero resource is treated as no icon for the format.
                        if (it == 0) {
                            // The type is cut at its first underscore and matched to a hint key,
                            // so a type "abc_def" looks up the key "abc". When no key matches, the
                            // TITLE icon is used.
                            SearchHintState.entries
                                .firstOrNull { hint -> hint.key == item.type.substringBefore("_") }?.iconRes
                                ?: SearchHintState.TITLE.iconRes
                        } else {
                            it
                        }
                    }
                }
            )
            binding.arrowIcon.setImageResource(R.drawable.i_arrow_insert_24)
            binding.root.setOnClickListener {
                onSearchHistoryItemClicked(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        val binding = SearchHistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SearchHistoryViewHolder(binding, onSearchSuggestItemClicked)
    }

    override fun onBindViewHolder(holder: SearchHistoryViewHolder, position: Int) {
        val historyItem = listDiffer.currentList[position]
        holder.bindHistoryItem(historyItem)
    }

    override fun getItemCount(): Int = listDiffer.currentList.size

    fun submitData(data: List<SearchSuggest>) {
        // If an earlier list is still being diffed, the newer submission replaces it and the
        // latest list is the one shown.
        listDiffer.submitList(data)
    }

    class SearchSuggestDiffCallback : DiffUtil.ItemCallback<SearchSuggest>() {
        override fun areItemsTheSame(oldItem: SearchSuggest, newItem: SearchSuggest): Boolean {
            // Suggestions with equal text count as the same row, so a changed type or format under
            // the same text is rebound in place rather than removed and inserted.
            return oldItem.text == newItem.text
        }

        override fun areContentsTheSame(oldItem: SearchSuggest, newItem: SearchSuggest): Boolean {
            // Full equality of SearchSuggest decides whether a row with unchanged text must be
            // rebound.
            return oldItem == newItem
        }
    }
}
