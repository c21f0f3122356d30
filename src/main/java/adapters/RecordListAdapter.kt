/*
 * Covers live in ListAdapter's currentList and are diffed by DIFF, while the selection lives in
 * checked and selecting. Selection state changes through clearSelection, selectAll and a tap on a
 * cover; every redraw then rebinds covers from that state. While selecting on a clearable or
 * selectable list, one extra footer position follows the covers and holds the delete button. A
 * cover shows as checked if it is in checked, or if it sits at preSelectable while preSelectState
 * is 1.
 */
package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemRecordListBinding
import app.util.isAccessibilityTouchEnabled
import com.google.android.material.button.MaterialButton
import es.velvitro.pichincha.R
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel

/**
 * The covers of a RecyclerRecordsView. A checkable or selectable list can be put in selection
 * mode (clearSelection): taps then check covers instead of opening them, and a last row removes
 * the checked ones through the remove listener. selectAll ends the mode. Reaching the end asks for
 * the next page with (page size, page).
 */
class RecordListAdapter(
    mode: Mode,
    isSevenInch: Boolean,
    isLandscape: Boolean
) : ListAdapter<RecordAdapterModel, RecyclerView.ViewHolder>(DIFF),
    PaginationRecyclerView.PaginationListener {

    enum class Mode { GRID, CAROUSEL }

    private var selectable = false
    private var checkable = false
    private var nested = false
    private var clearable = false
    private var selecting = false
    /**
     * A linked set keeps the order in which covers were checked, and onRemove and selectedRecords
     * use that order. Membership follows the model's equals.
     */
    private val checked = linkedSetOf<RecordAdapterModel>()
    /**
     * -1 matches no position; the cover at this index shows as checked only while preSelectState
     * is 1.
     */
    private var preSelectable = -1
    private var preSelectState = 0

    private var onItemClick: ((RecordAdapterModel) -> Unit)? = null
    private var onRemove: ((List<RecordAdapterModel>) -> Unit)? = null
    private var onLoadNextPage: ((Int, Int) -> Unit)? = null

    /** The resourceIds of the checked covers. */
    val selectedRecords: List<Int> get() = checked.map { it.resourceId }

    /**
     * These setters do not redraw, so a change only shows at the next bind or notify.
     */
    fun setSelectable(selectable: Boolean) { this.selectable = selectable }
    fun setCheckable(checkable: Boolean) { this.checkable = checkable }
    fun setNested(nested: Boolean) { this.nested = nested }
    fun setClearable(clearable: Boolean) { this.clearable = clearable }
    fun setOnItemClickListener(listener: (RecordAdapterModel) -> Unit) { onItemClick = listener }
    fun setOnRemoveListener(listener: (List<RecordAdapterModel>) -> Unit) { onRemove = listener }
    fun setOnLoadNextPageListener(listener: (Int, Int) -> Unit) { onLoadNextPage = listener }

    fun setPreSelectable(index: Int) {
        preSelectable = index
        notifyDataSetChanged()
    }

    fun setPreSelectState(state: Int) {
        preSelectState = state
        notifyDataSetChanged()
    }

    /** The list is copied, so a caller's list changed in place still shows its new items. */
    override fun submitList(list: List<RecordAdapterModel>?) = super.submitList(list?.toList())

    /**
     * An empty list gives false. With 3 covers and 3 entries in checked it gives true.
     */
    fun isAllSelected(): Boolean = currentList.isNotEmpty() && checked.size == currentList.size

    /** Starts selection mode with nothing checked; lists that can't be selected ignore it. */
    fun clearSelection() {
        checked.clear()
        // A checkable-only list still enters selection but gets no footer, because getItemCount
        // also needs clearable or selectable.
        selecting = selectable || checkable
        notifyDataSetChanged()
    }

    /** Ends selection mode. */
    fun selectAll() {
        // Also empties checked, so no check survives leaving the mode.
        checked.clear()
        selecting = false
        notifyDataSetChanged()
    }

    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        // totalItemsCount is not passed on; the listener gets the fixed page size and the page
        // number.
        onLoadNextPage?.invoke(PaginationRecyclerView.PAGE_SIZE, page)
    }

    /**
     * With 10 covers, selecting on a clearable list gives 11, and the footer sits at position 10.
     */
    override fun getItemCount(): Int = super.getItemCount() + if (selecting && (clearable || selectable)) 1 else 0

    /**
     * Positions at or past the cover count are the footer: with 10 covers, position 10 is type 1.
     */
    override fun getItemViewType(position: Int): Int = if (position < currentList.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 0) {
            RecordHolder(ItemRecordListBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        } else {
            object : RecyclerView.ViewHolder(MaterialButton(parent.context).apply {
                setText(R.string.REUSABLE_KEY_DELETE)
                /**
                 * Does nothing when nothing is checked. It passes a copy, so later changes to
                 * checked do not alter the list the listener received.
                 */
                setOnClickListener { if (checked.isNotEmpty()) onRemove?.invoke(checked.toList()) }
            }) {}
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer is not a RecordHolder, so getItem is never called for its position.
        if (holder is RecordHolder) holder.bind(getItem(position), position)
    }

    inner class RecordHolder(private val binding: ItemRecordListBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One view model per holder, rebound with each new cover.
         */
        private val viewModel = ItemRecordListViewModel()

        fun bind(item: RecordAdapterModel, position: Int) = with(binding) {
            viewModel.bind(item, isAccessibilityTouchEnabled(root.context), item.format.specialFormat.isEmpty())
            recordTitle.text = viewModel.title.value
            // If the view model has no value yet, the title stays visible and the special format
            // stays hidden.
            recordTitle.visibility = viewModel.hideRecordTitle.value ?: View.VISIBLE
            specialFormat.text = viewModel.specialFormal.value
            specialFormat.visibility = viewModel.hideSpecialFormat.value ?: View.GONE
            cover.contentDescription = item.title
            cover.setIconFormat(viewModel.iconFormat)
            (viewModel.cover as? String)?.let { cover.setCoverUrl(it) } ?: cover.setImageResource(viewModel.cover as Int)
            val isChecked = checked.contains(item) || (preSelectState == 1 && preSelectable == position)
            check.visibility = if (selecting && isChecked) View.VISIBLE else View.GONE
            // Outside selection every cover is fully opaque and unmarked, whatever checked holds.
            root.alpha = if (selecting && !isChecked) 0.6f else 1f
            root.setOnClickListener {
                if (!selecting) {
                    onItemClick?.invoke(item)
                } else {
                    // remove returns false when the cover was absent, so this toggles it. Only
                    // this row is rebound.
                    if (!checked.remove(item)) checked.add(item)
                    notifyItemChanged(bindingAdapterPosition)
                }
            }
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<RecordAdapterModel>() {
            // A record is the same item only within one library tab, so the same recordId in two
            // tabs counts as two items.
            override fun areItemsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) =
                oldItem.recordId == newItem.recordId && oldItem.libraryTab == newItem.libraryTab

            override fun areContentsTheSame(oldItem: RecordAdapterModel, newItem: RecordAdapterModel) =
                oldItem == newItem
        }
    }
}
