/*
 * Shows the values of one search filter as RecyclerView rows and narrows them by typed text
 * through the Android Filter interface. submitFilter diffs the shown rows against the new values,
 * stores the new values in filterValues and empties the name map. Binding a format row then
 * refills that map with display name to value pairs. getFilter takes a copy of filterValues under
 * its lock and matches format values by display name through the map, and other values by name
 * prefix. publishResults then swaps displayedValues and redraws, while row taps report the current
 * selectedFilter together with the tapped value.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemFilterListBinding
import app.util.formatGroupedNumber
import app.util.hide
import app.util.setClickListener
import app.util.show2
import app.search.diff.SearchFilterValueDiffCallback
import ui.common.setVisible
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.search.domain.SearchFilterUI
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI

class FilterListAdapter(
    private val onFilterClicked: (SearchFilterUI, SearchFilterValueUI) -> Unit
) : RecyclerView.Adapter<FilterListAdapter.FilterItemViewHolder>(),
    Filterable {

    /**
     * Filter from the last submitFilter call; it is handed back on row clicks and its first value
     * decides how text filtering matches. It is null until the first submit, and clicks do nothing
     * while it is null.
     */
    private var selectedFilter: SearchFilterUI? = null
    /**
     * Full value list of the current filter, read and written under its own lock because
     * performFiltering reads it off the main thread.
     */
    private val filterValues: MutableList<SearchFilterValueUI> = mutableListOf()
    /**
     * Rows on screen: either the filterValues list itself or the filtered list set by
     * publishResults.
     */
    private var displayedValues: List<SearchFilterValueUI> = mutableListOf()
    // Display name of each format value mapped to its value, used when filtering by name
    private val valueNamesMap = HashMap<String, String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterItemViewHolder {
        val view = ItemFilterListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return FilterItemViewHolder(view, onFilterClicked)
    }

    override fun onBindViewHolder(holder: FilterItemViewHolder, position: Int) {
        val filterItem = displayedValues[position]
        if (filterItem.isFormat) {
            // The first and last flags toggle the separators against itemCount, which is the
            // displayed size, so after filtering the last shown row gets the bottom separator.
            holder.bindFilterItemWithIcon(filterItem, position == 0, position == itemCount - 1)
        } else {
            holder.bindFilterItem(filterItem, position == 0, position == itemCount - 1)
        }
    }

    override fun getItemCount() = displayedValues.size

    fun submitFilter(filterList: SearchFilterUI) {
        // The callback reads the rows currently shown, so the diff must be computed before the
        // list is cleared and refilled below.
        val result = DiffUtil.calculateDiff(
            SearchFilterValueDiffCallback(
                displayedValues.toMutableList(),
                filterList.values
            )
        )
        synchronized(filterValues) {
            filterValues.clear()
            filterValues.addAll(filterList.values)
        }
        // Emptied so that the next bound format row rebuilds the display names from the new
        // values.
        synchronized(valueNamesMap) { valueNamesMap.clear() }
        selectedFilter = filterList
        // displayedValues becomes the same list object as filterValues, not a copy, so any earlier
        // text filtering is dropped here.
        displayedValues = filterValues
        result.dispatchUpdatesTo(this)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * Android runs this on a worker thread, so both shared collections are read only
             * through copies taken under their locks. A null constraint becomes an empty string,
             * which matches every value in both branches.
             */
            override fun performFiltering(input: CharSequence?): FilterResults {
                val searchString = input?.toString() ?: ""
                val currentValues = synchronized(filterValues) { filterValues.toList() }
                // Format filters match the text anywhere in the display name, ignoring case, and
                // keep the values whose value is in a matching entry. For example, the text "book"
                // matches the name "Audio book" mapped to "audio" and keeps each value equal to
                // "audio". While the map is still empty, no value matches.
                val results = if (selectedFilter?.values?.firstOrNull()?.isFormat == true) {
                    val filteredNamesMap = synchronized(valueNamesMap) {
                        valueNamesMap.filter { it.key.contains(searchString, true) }
                    }
                    FilterResults().apply {
                        values = currentValues.filter { it.value in (filteredNamesMap.values) }
                    }
                } else {
                    FilterResults().apply {
                        values = currentValues.filter {
                            // Other filters match only from the start of the name, ignoring case:
                            // "ma" keeps "Madrid" but not "Roma".
                            it.name.startsWith(searchString, true)
                        }
                    }
                }
                return results
            }

            /**
             * Runs on the main thread. A null result shows an empty list, and the whole list is
             * redrawn because no diff is computed here.
             */
            override fun publishResults(constraint: CharSequence?, filterResults: FilterResults?) {
                @Suppress("UNCHECKED_CAST")
                displayedValues = if (filterResults?.values == null) {
                    mutableListOf()
                } else {
                    filterResults.values as MutableList<SearchFilterValueUI>
                }
                notifyDataSetChanged()
            }
        }
    }

    inner class FilterItemViewHolder(
        private val binding: ItemFilterListBinding,
        private val onFilterClicked: (SearchFilterUI, SearchFilterValueUI) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindFilterItem(item: SearchFilterValueUI, isfirst: Boolean, islast: Boolean) {
            binding.firstItemSeparator.setVisible(isfirst)
            binding.lastItemSeparator.setVisible(islast)
            // Hides an icon left over when this holder last showed a format row, since all rows
            // share one layout.
            binding.icon.hide()
            binding.filterTextView.text = item.name
            binding.quantityTextView.text = item.count.toString().formatGroupedNumber()
            binding.root.setClickListener {
                selectedFilter?.let {
                    onFilterClicked(
                        it, item
                    )
                }
            }
        }

        fun bindFilterItemWithIcon(item: SearchFilterValueUI, isfirst: Boolean, islast: Boolean) {
            binding.firstItemSeparator.setVisible(isfirst)
            binding.lastItemSeparator.setVisible(islast)
            // The icon uses iconKey, or the value when iconKey is empty, while the label below
            // comes from the name.
            binding.icon.setImageResource(BookInfoFormat(item.iconKey.ifEmpty{item.value}).getIconResource(binding.root.context))
            binding.icon.show2()

            val type = BookInfoFormat(item.name).getName(binding.root.context)
            binding.filterTextView.text = type
            binding.quantityTextView.text = item.count.toString().formatGroupedNumber()
            binding.root.setClickListener {
                selectedFilter?.let {
                    onFilterClicked(
                        it, item
                    )
                }
            }
            // The map is filled while binding, for the whole list. Two values with the same
            // display name leave only the last one in the list.
            synchronized(valueNamesMap) {
                if (valueNamesMap.isEmpty()) {
                    filterValues.forEach {
                        valueNamesMap[BookInfoFormat(it.name).getName(binding.root.context)] = it.value
                    }
                }
            }
        }
    }
}
