package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRecordBinding
import app.utils.AppUtils
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel

/**
 * The covers of a RecyclerRecordsView, as a strip (CAROUSEL) or a grid. A tap opens the record;
 * in selectable mode it toggles the record's selection instead, and in clearable mode it asks to
 * remove the record together with the selected ones. Reaching the last cover of a full page asks
 * for the next page.
 */
class RecordListAdapter(
    private val mode: Mode,
    private val isSevenInch: Boolean,
    private val isLandscape: Boolean
) : ListAdapter<RecordAdapterModel, RecordListAdapter.RecordViewHolder>(DIFF) {

    enum class Mode { CAROUSEL, GRID }

    private var selectable = false
    private var checkable = false
    private var nested = false
    private var clearable = false
    private var preSelectable = -1
    private var preSelectState = 0
    private val selected = linkedSetOf<RecordAdapterModel>()

    private var onItemClick: ((RecordAdapterModel) -> Unit)? = null
    private var onRemove: ((List<RecordAdapterModel>) -> Unit)? = null
    private var onLoadNextPage: ((Int, Int) -> Unit)? = null

    fun setSelectable(selectable: Boolean) { this.selectable = selectable; notifyDataSetChanged() }
    fun setCheckable(checkable: Boolean) { this.checkable = checkable }
    fun setNested(nested: Boolean) { this.nested = nested }
    fun setClearable(clearable: Boolean) { this.clearable = clearable }
    fun setPreSelectable(index: Int) { preSelectable = index }
    fun setPreSelectState(state: Int) { preSelectState = state }

    fun setOnItemClickListener(listener: (RecordAdapterModel) -> Unit) { onItemClick = listener }
    fun setOnRemoveListener(listener: (List<RecordAdapterModel>) -> Unit) { onRemove = listener }
    fun setOnLoadNextPageListener(listener: (Int, Int) -> Unit) { onLoadNextPage = listener }

    val selectedRecords: List<Int>
        get() = selected.map { it.resourceId }

    fun isAllSelected(): Boolean = itemCount > 0 && selected.size == itemCount

    /** Selects every record, or clears the selection when all are already selected. */
    fun selectAll() {
        if (isAllSelected()) selected.clear() else selected.addAll(currentList)
        notifyDataSetChanged()
    }

    fun clearSelection() {
        selected.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val binding = ItemRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        if (mode == Mode.GRID) {
            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        return RecordViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        holder.bind(getItem(position), position)
        val pageSize = PaginationRecyclerView.DEFAULT_PAGE_SIZE
        if (position == itemCount - 1 && itemCount % pageSize == 0) {
            onLoadNextPage?.invoke(itemCount / pageSize, pageSize)
        }
    }

    inner class RecordViewHolder(private val binding: ItemRecordBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val itemViewModel = ItemRecordListViewModel()

        fun bind(item: RecordAdapterModel, position: Int) {
            itemViewModel.bind(item, AppUtils.isTouchExplorationEnabled(binding.root.context), false)
            binding.recordTitle.text = itemViewModel.title.value
            binding.recordTitle.visibility = itemViewModel.hideRecordTitle.value ?: 0
            binding.cover.setIconFormat(itemViewModel.iconFormat)
            (itemViewModel.cover as? String)?.let(binding.cover::loadCover)
                ?: binding.cover.setImageResource(itemViewModel.cover as Int)
            val isSelected = item in selected || (preSelectState == 1 && position == preSelectable)
            binding.root.isActivated = selectable && isSelected
            binding.root.alpha = if (selectable && !isSelected) 0.5f else 1f
            binding.root.setOnClickListener {
                when {
                    selectable -> {
                        if (!selected.remove(item)) selected.add(item)
                        notifyItemChanged(bindingAdapterPosition)
                    }
                    clearable -> onRemove?.invoke((selected + item).toList())
                    else -> onItemClick?.invoke(item)
                }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<RecordAdapterModel>() {
            override fun areItemsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) =
                oldItem.recordId == newItem.recordId && oldItem.listId == newItem.listId
            override fun areContentsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) =
                oldItem == newItem
        }
    }
}
