/*
 * Shows purchase suggestions in a RecyclerView and hands row clicks back to the owner through two
 * optional callbacks. Each row holder owns its own view model: binding an item pushes it into that
 * view model, and the row's title, author and date views follow its LiveData. The status view
 * reads the view model's status once per bind. The private item list is either replaced wholesale
 * with replaceItems or shrunk one entry at a time with removeItem, which matches by id.
 */
package purchase.suggestions.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PurchaseSuggestionItemBinding
import uimodels.PurchaseSuggestionItem
import interests.PurchaseStatus
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel
import ui.common.bindText
import ui.common.findLifecycleOwner

class PurchaseSuggestionAdapter : RecyclerView.Adapter<PurchaseSuggestionAdapter.ItemViewHolder>() {
    /**
     * Called from a row's action button with the item at that holder's current adapter position,
     * whatever the item's status.
     */
    var onItemClick:((item: PurchaseSuggestionItem)-> Unit)? = null
    /**
     * Called only when the whole row is tapped and the bound item's status is BOUGHT; bind clears
     * the row listener for every other status.
     */
    var onBoughtItemClick:((item: PurchaseSuggestionItem)-> Unit)? = null
    private val items = ArrayList<PurchaseSuggestionItem>()

    fun removeItem(itemRemoved: PurchaseSuggestionItem) {
        // Matching is by id, not by object equality, so a fresh copy of an item still finds its
        // entry; if no id matches, nothing changes and nothing is notified.
        items.find { it.id == itemRemoved.id }?.let {
            // The index is taken before removal so notifyItemRemoved gets the old position; with
            // ids [a, b, c], removing b reports position 1.
            val index = items.indexOf(it)
            items.remove(it)
            notifyItemRemoved(index)
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val bd = PurchaseSuggestionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(bd)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(items: List<PurchaseSuggestionItem>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    inner class ItemViewHolder(private val binding: PurchaseSuggestionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        private val viewModel = ItemPurchaseSuggestionViewModel()

        init {
            binding.actionButton.setOnClickListener {
                // The position is read at click time rather than captured in bind, so after
                // removeItem shifts rows the click still maps to the row's current item;
                // NO_POSITION means a pending layout and the click is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClick?.invoke(items[position])
            }
        }

        fun bind(item: PurchaseSuggestionItem) {
            itemView.tag = item
            viewModel.bind(item)
            // Holders are reused, so each bind removes the observers left by the previous bind
            // before adding new ones; without this, observers would pile up on the same owner. If
            // no lifecycle owner is found, the text views are not updated.
            itemView.findLifecycleOwner()?.let { owner ->
                viewModel.title.removeObservers(owner)
                viewModel.author.removeObservers(owner)
                viewModel.requestDate.removeObservers(owner)
                viewModel.responseDate.removeObservers(owner)
                viewModel.title.observe(owner) { binding.title.text = it }
                viewModel.author.observe(owner) { binding.author.text = it }
                viewModel.requestDate.observe(owner) { binding.requestDate.text = it }
                viewModel.responseDate.observe(owner) { binding.responseDate.text = it }
            }


            // Status is taken from the view model's current value and is not observed, so it
            // changes only on the next bind.
            binding.suggestStatus.setStatus(viewModel.status.value)

            if (item.status == PurchaseStatus.BOUGHT) {
                binding.root.setOnClickListener {
                    onBoughtItemClick?.invoke(item)
                }
            } else {
                // A recycled row that last showed a bought item would otherwise keep that item's
                // click listener.
                binding.root.setOnClickListener(null)
            }

        }

    }
}
