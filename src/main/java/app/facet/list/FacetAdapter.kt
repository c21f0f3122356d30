/*
 * Shows search filter entries (Footer values) as rows in a RecyclerView, each with an optional
 * remove button that calls onRemoveFacet. The removable flag, fixed at construction, picks one
 * holder type for every row, since no view types are declared, and onBindViewHolder dispatches on
 * the holder class. The owner pushes new lists through updateFacets, which animates the change
 * with DiffUtil, or drops one entry with removeFacet.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.Facet
import app.search.FieldQuery
import app.search.Footer
import app.search.HomeFilterQuery
import app.search.diff.ListItemDiffCallback
import app.ui.binding.ItemFacetBinding
import app.ui.binding.ItemFacetRemovableBinding
import app.util.hide
import app.util.show2
import velvitro.reader.library.model.dao.enums.BookInfoFormat

class FacetAdapter(
    private val removable: Boolean = false,
    private val onRemoveFacet: (Footer) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var facets = mutableListOf<Footer>()

    override fun getItemCount(): Int = facets.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FacetViewHolder) {
            holder.bind(facets[position])
        } else if (holder is RemovableFacetViewHolder) {
            holder.bind(facets[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every row uses the same layout: the removable binding only when removable is true,
        // otherwise the plain one.
        return if (!removable) {
            FacetViewHolder(
                ItemFacetBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onRemoveFacet = onRemoveFacet
            )
        } else {
            RemovableFacetViewHolder(
                ItemFacetRemovableBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                onRemoveFacet = onRemoveFacet
            )
        }
    }

    fun removeFacet(facet:Footer) {
        // Removes the first entry equal to facet and notifies only that position. A facet not in
        // the list is ignored.
        val index = facets.indexOf(facet)
        if (index != -1) {
            facets.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    fun updateFacets(facets: List<Footer>) {
        // The diff is computed synchronously while this.facets, which the callback receives as the
        // same list object, still holds the old entries. It is dispatched only after the contents
        // are swapped, so the adapter already reports the new size when the notifications arrive.
        DiffUtil.calculateDiff(ListItemDiffCallback(this.facets, facets)).also {
            this.facets.clear()
            this.facets.addAll(facets)
            it.dispatchUpdatesTo(this)
        }
    }

    /**
     * Follows the same rules as FacetViewHolder, except that the FieldQuery title comes from text
     * instead of textToShow.
     */
    inner class RemovableFacetViewHolder(
        private val binding: ItemFacetRemovableBinding,
        private val onRemoveFacet: (Footer) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Footer) {

            // The remove button is shown for Facet and any unmatched Footer kind, and hidden for
            // HomeFilterQuery and FieldQuery. HomeFilterQuery shows only its first criterion.
            when (item) {
                is HomeFilterQuery -> {
                    binding.title.text = item.criteria.first()
                    binding.removeFacet.hide()
                    binding.icon.hide()
                }
                is Facet -> {
                    // Selected facets show a format name from BookInfoFormat and an icon looked up
                    // from iconId, or from value when iconId is empty. Unselected ones show the
                    // raw name and no icon.
                    if (item.isSelected) {
                        binding.title.text = BookInfoFormat(item.name).getName(binding.root.context)
                        binding.icon.setImageResource(BookInfoFormat(item.iconId.ifEmpty { item.value }).getIconResource(binding.root.context))
                        binding.icon.show2()
                    } else {
                        binding.title.text = item.name
                        binding.icon.hide()

                    }

                    binding.removeFacet.show2()
                }
                is FieldQuery -> {
                    // Double quotes are stripped from the displayed text.
                    binding.title.text = item.text.replace("\"", "")
                    binding.removeFacet.hide()
                    binding.icon.hide()
                }
                else -> {
                    binding.title.text = item.value
                    binding.removeFacet.show2()
                    binding.icon.hide()
                }
            }

            // The listener is attached for every kind, including those whose button was hidden
            // above.
            binding.removeFacet.setOnClickListener { onRemoveFacet(item) }

        }

    }


    inner class FacetViewHolder(
        private val binding: ItemFacetBinding,
        private val onRemoveFacet: (Footer) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Footer) {

            // Same branch rules as RemovableFacetViewHolder, bound to the plain layout.
            when (item) {
                is HomeFilterQuery -> {
                    binding.title.text = item.criteria.first()
                    binding.removeFacet.hide()
                    binding.icon.hide()
                }
                is Facet -> {
                    if (item.isSelected) {
                        binding.title.text = BookInfoFormat(item.name).getName(binding.root.context)
                        binding.icon.setImageResource(BookInfoFormat(item.iconId.ifEmpty { item.value }).getIconResource(binding.root.context))
                        binding.icon.show2()
                    } else {
                        binding.title.text = item.name
                        binding.icon.hide()

                    }

                    binding.removeFacet.show2()
                }
                is FieldQuery -> {
                    binding.title.text = item.textToShow.replace("\"", "")
                    binding.removeFacet.hide()
                    binding.icon.hide()
                }
                else -> {
                    binding.title.text = item.value
                    binding.removeFacet.show2()
                    binding.icon.hide()
                }
            }

            binding.removeFacet.setOnClickListener { onRemoveFacet(item) }

        }

    }
}
