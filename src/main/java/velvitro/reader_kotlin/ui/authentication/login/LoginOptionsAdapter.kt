/*
 * Adapts a list of strings to RecyclerView rows and supports case-insensitive substring filtering.
 * items keeps the full list and filteredItems holds what is shown; the filter builds a new list
 * from items and publishResults swaps it in. Row taps report the index in the full list, not the
 * position among the filtered rows.
 */
package velvitro.reader_kotlin.ui.authentication.login

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemSelectLibraryBinding
import java.util.ArrayList
import java.util.Locale

class LoginOptionsAdapter(
    values: List<String>,
    private val onItemClicked: (Int) -> Unit
) : RecyclerView.Adapter<LoginOptionsAdapter.ItemViewHolder>(), Filterable {

    /**
     * Full list; every filter pass starts from it, and click indices point into it.
     */
    private val items = values
    /**
     * Shown rows; publishResults replaces this list and getItemCount and onBindViewHolder read it.
     */
    var filteredItems = values

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoginOptionsAdapter.ItemViewHolder {
        val binding =
            ItemSelectLibraryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, onItemClicked)
    }

    override fun getItemCount(): Int = filteredItems.size

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.textView.text = filteredItems[position]
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSearch: CharSequence?): FilterResults {
                val result: List<String>
                // A null or empty query shows the full list again.
                if (charSearch.isNullOrEmpty()) {
                    result = items
                } else {
                    val resultList = ArrayList<String>()
                    items.filterTo(resultList) {
                        // For example, the query "LIB" matches "My Library" because both sides are
                        // lowercased with the root locale.
                        it.lowercase(Locale.ROOT).contains(charSearch.toString().lowercase(Locale.ROOT))
                    }
                    result = resultList
                }

                return FilterResults().apply {
                    values = result
                }
            }

            @Suppress("UNCHECKED_CAST")
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                val values = filterResults?.values
                // Null results show an empty list; otherwise the list from performFiltering is
                // shown and every row is rebound.
                filteredItems = if (values == null) ArrayList() else values as List<String>
                notifyDataSetChanged()
            }
        }
    }

    inner class ItemViewHolder(
        binding: ItemSelectLibraryBinding,
        private val onItemClicked: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        val textView: TextView = binding.textView

        init {
            textView.setOnClickListener {
                // NO_POSITION means the holder has no valid adapter position at the moment, and
                // the tap is ignored.
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // For example, with items [A, B, C] filtered to [C], tapping row 0 reports 2.
                    // indexOf returns the first match, so duplicate strings report the index of
                    // the first one.
                    onItemClicked(items.indexOf(filteredItems[position]))
                }
            }
        }
    }


}
