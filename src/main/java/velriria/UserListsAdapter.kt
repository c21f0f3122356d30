/*
 * Lists user lists in a RecyclerView with a check mark per row and forwards row taps to
 * onItemClickListener. setItems replaces the whole list, while selectItem and deselectItem change
 * one item's checked flag and redraw only its row. Each holder binds its item into its own view
 * model, observes the list name through the row's lifecycle owner, and binds the check mark's
 * visibility to visibilityChecked.
 */
package velriria

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemCustomBottomListsDialogBinding
import velvitro.reader_kotlin.ui.commons.models.UserListsDialogUi
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel
import ui.common.bindVisibility
import ui.common.findLifecycleOwner

class UserListsAdapter : RecyclerView.Adapter<UserListsAdapter.UserListViewHolder>() {

    var onItemClickListener: ((UserListsDialogUi) -> Unit)? = null
    private var items = arrayListOf<UserListsDialogUi>()

    fun selectItem(item: UserListsDialogUi) {
        // indexOf finds the row by equals(); setChecked then changes the passed object, and only
        // that row is rebound.
        val indexOfItem = items.indexOf(item)
        item.setChecked(true)
        notifyItemChanged(indexOfItem)
    }

    fun deselectItem(item: UserListsDialogUi) {
        val indexOfItem = items.indexOf(item)
        item.setChecked(false)
        notifyItemChanged(indexOfItem)
    }

    fun setItems(data: List<UserListsDialogUi>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: UserListViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserListViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCustomBottomListsDialogBinding.inflate(inflater, parent, false)

        return UserListViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    inner class UserListViewHolder(
        private val binding: ItemCustomBottomListsDialogBinding
    ): RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemCustomBottomListsDialogViewModel()

        init {
            binding.root.setOnClickListener {
                items.getOrNull(adapterPosition)?.let { onItemClickListener?.invoke(it) }
            }
        }

        fun bind(item: UserListsDialogUi) {
            viewModel.bind(item)

            binding.root.findLifecycleOwner()?.let {
                viewModel.listName.removeObservers(it)
                // Old observers are cleared before observing again, so recycled holders do not
                // accumulate them; this removal runs only when a lifecycle owner is found.
                viewModel.visibilityChecked.removeObservers(it)
                viewModel.listName.observe(it) { name ->
                    binding.tvListName.text = name
                }
            }

            binding.ivChecked.bindVisibility(viewModel.visibilityChecked)
        }
    }
}
