/*
 * Shows each SearchFilterUI of the submitted list as a foldable section whose inner list shows at
 * most SHOWN_VALUES values through a FilterValueAdapter. Value taps and "show all" taps go back
 * through the constructor callbacks. The adapter's own state is only which filters are folded,
 * kept by filter name; toggling a header redraws just that row. Rows are matched by id and redrawn
 * when the filter is no longer equal.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.search.Facet
import app.ui.binding.FoldableFilterItemBinding
import app.util.setClickListener
import es.velvitro.pichincha.R
import ui.common.setVisible
import velvitro.reader_kotlin.ui.search.domain.SearchFilterUI
import velvitro.reader_kotlin.ui.search.domain.SearchFilterValueUI

/**
 * The filters of a search, one foldable section each with its first values; a filter with more
 * values offers to show them all. tablet picks the marketplace look of the values.
 */
class FilterValuesAdapter(
    private val tablet: Boolean,
    private val onItemSelected: (SearchFilterUI, SearchFilterValueUI) -> Unit,
    private val onShowAll: (SearchFilterUI) -> Unit,
) : ListAdapter<SearchFilterUI, FilterValuesAdapter.FilterViewHolder>(DIFF) {

    /**
     * Names of folded filters. Because they are kept by name, two filters sharing a name fold
     * together, and a filter stays folded across list updates.
     */
    private val folded = mutableSetOf<String>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(
        FoldableFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) = holder.bind(getItem(position))

    inner class FilterViewHolder(private val binding: FoldableFilterItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(filter: SearchFilterUI) = with(binding) {
            title.text = filter.title
            // The selected values, as Facets of this filter, are handed to the inner adapter along
            // with the first values.
            val applied = filter.values.filter { it.isSelected }.map { Facet(filter.name, it.value, it.name) }
            innerRecyclerView.layoutManager = LinearLayoutManager(root.context)
            // A new layout manager and inner adapter are built on every bind. Only the first
            // SHOWN_VALUES values get rows: with 8 values, 5 rows show and the show-all link
            // appears because 8 > 5.
            innerRecyclerView.adapter = FilterValueAdapter(tablet, filter.values.take(SHOWN_VALUES), applied) {
                onItemSelected(filter, it)
            }
            val isFolded = filter.name in folded
            innerRecyclerView.setVisible(!isFolded)
            // The arrow rests at 0° when folded and turns 180° when open.
            dropdownIcon.rotation = if (isFolded) 0f else 180f
            // The link stays hidden while folded or when every value already fits; for example,
            // exactly 5 values shows no link.
            showAllValuesLayout.setVisible(!isFolded && filter.values.size > SHOWN_VALUES)
            allTitle.setText(R.string.STRING_ALL_VALUE)
            showAllValuesLayout.setClickListener { onShowAll(filter) }
            toggleShowLayout.setClickListener {
                // remove answers false when the name was not folded, so the name is added;
                // otherwise removing it unfolds the filter.
                if (!folded.remove(filter.name)) folded.add(filter.name)
                // Rebinding this row recomputes the list visibility, the arrow and the link from
                // folded.
                notifyItemChanged(bindingAdapterPosition)
            }
        }
    }

    companion object {
        const val SHOWN_VALUES = 5

        private val DIFF = object : DiffUtil.ItemCallback<SearchFilterUI>() {
            override fun areItemsTheSame(oldItem: SearchFilterUI, newItem: SearchFilterUI) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: SearchFilterUI, newItem: SearchFilterUI) = oldItem == newItem
        }
    }
}
