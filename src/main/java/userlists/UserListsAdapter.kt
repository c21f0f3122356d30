/*
 * Holds an in-memory list of user lists and renders each one through UserListViewHolder. The
 * update methods edit that list in place and then send the matching RecyclerView notification, so
 * only the affected rows rebind. On each bind, a holder passes the item plus the adapter's
 * selectable and selectedListId state into its own ItemUserListViewModel. It then observes that
 * view model's values against the hosting activity's lifecycle to fill the row. Clicks, drag moves
 * and the add button are forwarded to nullable callbacks, so nothing happens if none is set.
 */
package userlists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.UserListsItemBinding
import userlists.UserListItem
import es.velvitro.pichincha.R
import mappers.toUserListItemUi
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.lists.models.UserListsUi
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel
import ui.common.bindVisibility
import ui.common.findActivity
import ui.common.setVisible

class UserListsAdapter : RecyclerView.Adapter<UserListsAdapter.UserListViewHolder>(),
    PaginationRecyclerView.PaginationListener {

    /**
     * Items are matched by id, and the first match wins if ids repeat.
     */
    private val userLists = arrayListOf<UserListsUi>()

    var onListClick: ((UserListsUi) -> Unit)? = null
    var onRecordClick: ((RecordAdapterModel) -> Unit)? = null
    var onAddListClick: (() -> Unit)? = null

    var onItemMove: ((Int, Int) -> Unit)? = null

    private var selectable: Boolean = false
    /**
     * Stays -1 until setLists is called, and is passed to every bind.
     */
    private var selectedListId : Int = -1

    override fun getItemCount(): Int = userLists.size

    /**
     * Sends no notification, so rows already on screen keep their old state until they are
     * rebound.
     */
    fun setSelectable(selectable: Boolean) {
        this.selectable = selectable
    }

    fun addLists(items: List<UserListsUi>) {
        val previousSize = userLists.size
        userLists.addAll(items)
        // The range starts after the old last row, e.g. 3 existing rows plus 2 new ones gives
        // positions 3 and 4.
        notifyItemRangeInserted(previousSize, items.size)
    }

    override fun onBindViewHolder(holder: UserListViewHolder, position: Int) {
        holder.bind(userLists[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewtype: Int): UserListViewHolder {
        val binding = UserListsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return UserListViewHolder(binding)
    }

    // The callback receives the two positions in reverse order.
    override fun onItemMoved(fromPosition: Int, toPosition: Int) {
        onItemMove?.invoke(toPosition, fromPosition)
    }

    /**
     * A new id is appended at index size-1, while a known id is replaced at its current index so
     * the row keeps its position.
     */
    fun upsertList(userListsUi: UserListsUi) {
        val list = userLists.firstOrNull { it.id == userListsUi.id }
        if (list == null) {
            userLists.add(userListsUi)
            notifyItemInserted(userLists.size - 1)
        } else {
            val index = userLists.indexOf(list)
            userLists[index] = userListsUi
            notifyItemChanged(index)
        }
    }

    /**
     * Does nothing when no list has this id.
     */
    fun removeListById(listId: Int) {
        val list = userLists.firstOrNull { it.id == listId }
        list?.let { removeList(it) }
    }

    fun removeListItem(listId: Int, listItemId: Int) {
        val list = userLists.firstOrNull { it.id == listId }
        list?.let {
            val index = userLists.indexOf(list)
            // The list object is changed in place rather than replaced; only its row is notified.
            list.items = list.items?.filter { it.id != listItemId }
            notifyItemChanged(index)
        }
    }

    fun removeList(listUserTemp: UserListsUi) {
        // The index is read before removal, because afterwards the item can no longer be found.
        val index = userLists.indexOf(listUserTemp)
        userLists.remove(listUserTemp)
        notifyItemRemoved(index)
    }

    fun setLists(items: List<UserListsUi>,listId : Int) {
        selectedListId = listId
        userLists.clear()
        userLists.addAll(items)
        // Every row is rebound, so the new selectedListId reaches all holders.
        notifyDataSetChanged()
    }

    fun addListItem(listId: Int, listItem: UserListItem) {
        val list = userLists.firstOrNull { it.id == listId }
        list?.let {
            val index = userLists.indexOf(list)
            list.items = list.items?.plus(listItem.toUserListItemUi())
            notifyItemChanged(index)
        }
    }

    inner class UserListViewHolder(private val binding: UserListsItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * A holder keeps its view model across recycling, so each bind overwrites the previous
         * item's data.
         */
        private val viewModel = ItemUserListViewModel()

        init {
            binding.listName.setOnClickListener(this::handleListClick)

            binding.recordsList.setOnItemClickResource { record ->
                onRecordClick?.invoke(record)
            }

            binding.emptyState.mbt.setOnClickListener(this::handleAddListClick)
        }

        private fun handleListClick(view: View) {
            // adapterPosition can be out of range while the layout is updating; getOrNull then
            // drops the click.
            userLists.getOrNull(adapterPosition)?.let { onListClick?.invoke(it) }
        }

        private fun handleAddListClick(view: View) {
            onAddListClick?.invoke()
        }

        fun bind(item: UserListsUi) {

            val descriptionSR = R.string.STRING_NAVIGATE_TO_LABEL
            val description = String.format(itemView.context.getString(descriptionSR), item.name)
            viewModel.bind(item, description,selectable,selectedListId)

            val isItemsEmpty = item.items.isNullOrEmpty()
            val btAddList = binding.emptyState.mbt
            if (isItemsEmpty) {
                // The add button shows only for an empty list whose canAddToList is true.
                btAddList.setVisible(item.canAddToList)
            } else {
                btAddList.setVisible(false)
            }

            // If no activity is found, no observers are attached and the row text is not updated.
            val lifecycleOwner = binding.root.findActivity()
            lifecycleOwner?.run {
                // The holder is rebound many times under the same activity lifecycle, so without
                // this each bind would stack another observer for a previous item.
                listOf(viewModel.name, viewModel.navigateContentDescription, viewModel.`private`, viewModel.elements,
                    viewModel.followers, viewModel.records, viewModel.visibilityEmptyView, viewModel.visibilityRecords,
                    viewModel.visibilityFollowers, viewModel.visibilityPrivate).forEach { it.removeObservers(this) }

                viewModel.name.observe(this) { name ->
                    binding.listName.text = name
                }

                viewModel.navigateContentDescription.observe(this) { description ->
                    binding.listName.contentDescription = description
                }

                viewModel.`private`.observe(this) {
                    binding.listType.text = binding.root.resources.getString(
                        if (it) R.string.LISTS_PRIVATE else R.string.LISTS_PUBLIC
                    )
                }

                viewModel.elements.observe(this) { elements ->
                    binding.elementsCount.text =
                        binding.root.resources.getQuantityString(R.plurals.LISTS_ITEMS, elements, elements)
                }

                viewModel.followers.observe(this) { followers ->
                    binding.followersCount.text = binding.root.resources
                        .getQuantityString(R.plurals.LISTS_FOLLOWERS, followers, followers)
                }

                viewModel.records.observe(this) { records ->
                    binding.recordsList.setRecordItems(records)
                }
            }

            // These run outside the activity block, so visibility is bound even when no lifecycle
            // owner is found.
            binding.emptyState.root bindVisibility viewModel.visibilityEmptyView
            binding.recordsList bindVisibility viewModel.visibilityRecords
            binding.followersCount bindVisibility viewModel.visibilityFollowers
            binding.listType bindVisibility viewModel.visibilityPrivate
        }
    }
}
