/*
 * Shows reading-history records in a RecyclerView, which can be laid out in a grid, with one card
 * per record. Pages arrive through updateItems, which either replaces the whole list or writes
 * records at offsets from indexLastItem. onPageChanged asks the owner for a page through
 * onLoadPage. Each holder binds the cover, format icon, title, author and progress, and routes
 * taps to the adapter's callback properties, either directly or through a popup menu on wide
 * screens. Row margins depend on the columnCount set by applyColumnInfo, which starts at 1.
 */
package app.book.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.HistoryPopupLayoutBinding
import app.ui.binding.ItemHistoryBinding
import app.util.dpToPx
import app.utils.AppUtils
import es.velvitro.pichincha.R
import grid.ColumnInfo
import grid.ItemSize
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import ui.common.setVisible
import ui.history.UiRecordHistory as RecordHistory

class BookListAdapter : RecyclerView.Adapter<BookListAdapter.BookViewHolder>(),
    PaginationRecyclerView.PaginationListener {

    /**
     * Backing list for getItemCount and binding: clearItems swaps in a new list, while
     * applyItemChanges edits this one in place.
     */
    private var items: MutableList<RecordHistory> = ArrayList()
    private var selectionMode: Boolean = false
    private var columnStyle = ItemSize.SMALL
    private var columnCount = 1

    var onItemClick: ((RecordHistory) -> Unit)? = null
    var onLoadPage: ((Int) -> Unit)? = null
    /**
     * onFirstAction, onSecondAction and onFourthAction are fired by the download, share and
     * statistics entries of the popup menu, and onThirdAction by the options button when no popup
     * is set up.
     */
    var onFirstAction: ((RecordHistory) -> Unit)? = null
    var onSecondAction: ((RecordHistory) -> Unit)? = null
    var onThirdAction: ((RecordHistory) -> Unit)? = null
    var onFourthAction: ((RecordHistory) -> Unit)? = null

    /**
     * A fresh empty list is assigned and everything is redrawn, so the next updateItems call takes
     * the full-replace branch.
     */
    fun clearItems() {
        items = ArrayList()
        notifyDataSetChanged()
    }

    fun setSelectionMode(selectionMode: Boolean) {
        this.selectionMode = selectionMode
    }

    /**
     * Synchronized on the adapter instance, so two overlapping page deliveries cannot interleave
     * their list edits.
     */
    @Synchronized
    fun updateItems(indexFirstItem: Int, indexLastItem: Int, items: List<RecordHistory>) {
        applyItemChanges(indexFirstItem, indexLastItem, items)
    }

    /**
     * columnCount always takes the new value for the margin math on the next bind, but a full
     * redraw happens only when the item size changes, so a column change alone waits until rows
     * are rebound.
     */
    fun applyColumnInfo(columnInfo: ColumnInfo) {
        columnCount = columnInfo.columns
        if (columnStyle == columnInfo.itemSize) return
        columnStyle = columnInfo.itemSize
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BookViewHolder {
        val binding = ItemHistoryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BookViewHolder(binding, onItemClick)
    }

    override fun onBindViewHolder(holder: BookViewHolder, position: Int) {
        val item = items[position]

        // Binding is skipped when the view's tag already equals this record, which avoids
        // reloading the cover and texts. Margins are still reapplied because the same record can
        // move to another row.
        if (holder.itemView.tag != item) {
            holder.bind(item)
        }

        holder.itemView.applyItemMargins(position)
    }

    override fun onPageChanged(page: Int, currentIndexName: Int) {
        // Only the page number is forwarded, and currentIndexName is ignored.
        onLoadPage?.invoke(page)
    }

    private fun isSameAsFirstItem(item: RecordHistory): Boolean {
        // Returns true only when the list is non-empty and its first record has a different
        // recordId from the given one, so an empty list yields false.
        return if (items.isNotEmpty()) {
            items[0].recordId != item.recordId
        } else false
    }

    private fun applyItemChanges(indexFirstItem: Int, indexLastItem: Int, items: List<RecordHistory>) {
        // The whole list is replaced when nothing is loaded yet, or when a delivery starting at
        // index 0 begins with a record whose recordId differs from the current first record. Here
        // items[0] is the incoming list.
        if (this.items.isEmpty() || indexFirstItem == 0 && isSameAsFirstItem(items[0])) {

            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        } else {

            if (items.size + indexLastItem < this.items.size) {
                this.items.removeAll(setOf<RecordHistory?>(null))
            }
            // Each incoming record goes to index + indexLastItem: filled positions are overwritten
            // with notifyItemChanged, and later ones are appended with notifyItemInserted.
            // Example: with 20 held, indexLastItem 15 and 10 incoming, positions 15–19 change,
            // 20–24 are inserted, and the size becomes 25.
            items.forEachIndexed { index, recordHistory ->
                val position = index + indexLastItem
                if (position < this.items.size) {
                    this.items[position] = recordHistory
                    notifyItemChanged(position)
                } else {
                    this.items.add(recordHistory)
                    notifyItemInserted(position)
                }
            }
        }
    }

    // Extra top margin for the first row, extra bottom margin for the last row
    private fun View.applyItemMargins(position: Int) {
        val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
        val verticalMargin = context.resources.getDimension(R.dimen.shared_rv_margin_vertical)
        val itemVerticalMargin = context.resources.getDimension(R.dimen.shared_item_margin_vertical)
        // Row count is rounded up. With 7 items in 3 columns, (7+2)/3 = 3 rows and lastRows is 2,
        // so positions 0–2 get the extra top margin and position 6 gets the extra bottom margin.
        val total = (itemCount + columnCount - 1) / columnCount
        val lastRows = total - 1

        // Both margins are first reset to the per-item value because recycled views keep the
        // margins of their earlier position.
        layoutParams.topMargin = itemVerticalMargin.toInt()
        layoutParams.bottomMargin = itemVerticalMargin.toInt()
        this.layoutParams = layoutParams

        // With a single row, every position is below columnCount, so the else-if gives the extra
        // top margin but never the extra bottom one.
        if (position < columnCount) {
            layoutParams.topMargin = verticalMargin.toInt() + itemVerticalMargin.toInt()
            this.layoutParams = layoutParams
        } else if (position >= columnCount * lastRows) {
            layoutParams.bottomMargin = verticalMargin.toInt() + itemVerticalMargin.toInt()
            this.layoutParams = layoutParams
        }
    }

    /**
     * Inner class so the listeners can reach the adapter's action callbacks. onItemClick is
     * captured at creation, so assigning the adapter's onItemClick later affects only holders
     * created afterwards.
     */
    inner class BookViewHolder(
        private val binding: ItemHistoryBinding,
        private val onItemClick: ((RecordHistory) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // Runs once per holder, since the traversal links refer to fixed view ids.
            setupAccessibility(binding)
        }

        fun bind(item: RecordHistory) {
            // The tag feeds the equality check in onBindViewHolder. The options button first goes
            // to onThirdAction, and bindDetails runs afterwards and may replace that listener with
            // the popup menu, so this order matters.
            itemView.tag = item
            binding.root.setOnClickListener { onItemClick?.invoke(item) }
            binding.optionsButton.setOnClickListener { onThirdAction?.invoke(item) }
            bindDetails(item)
        }

        /**
         * Chains screen-reader order title, author, progress label, progress value, status label,
         * status value, and puts the options button after the start content layout.
         */
        private fun setupAccessibility(b: ItemHistoryBinding) {
            b.author.setAccessibilityTraversalAfter(R.id.title)
            b.labelStartTitle.setAccessibilityTraversalAfter(R.id.author)
            b.labelStartContent.setAccessibilityTraversalAfter(R.id.label_start_title)
            b.labelStatus.setAccessibilityTraversalAfter(R.id.label_start_content)
            b.labelContentStatus.setAccessibilityTraversalAfter(R.id.label_status)
            b.optionsButton.contentDescription = b.root.context.getText(R.string.ACCESSIBILITY_BUTTON_ACTIONS)
            b.optionsButton.setAccessibilityTraversalAfter(R.id.start_content_layout)
        }

        private fun bindStatus(item: RecordHistory) {
            binding.labelStartTitle.text = binding.root.context.getText(R.string.REUSABLE_KEY_PROGRESS)
            binding.labelStartContent.text = binding.root.context.getString(
                R.string.STRING_IMPORT_IN_PROGRESS, item.progress
            )

            // The not-available label shows when isAvailable is false. The status layout shows
            // only when isCompleted is true, so both false and null hide it.
            binding.labelNotAvailable.setVisible(!item.isAvailable)
            binding.statusLayout.setVisible(item.isCompleted == true)
        }

        @SuppressLint("SetTextI18n")
        private fun bindDetails(item: RecordHistory) {

            if (AppUtils.isTablet()) {
                binding.root.background = ResourcesCompat.getDrawable(binding.root.resources,
                    R.drawable.background_card_rounded,
                    null)
            }

            loadCover(item.cover)
            bindFormatIcon(item.bookInfoFormat)


            // The title is the stripped title plus " - " and the converted issue date, with no
            // suffix when issueDate is empty.
            binding.title.text = "${AppUtils.stripTrailingBracket(item.title)}" +
                    if (item.issueDate.isNotEmpty()) {
                        " - ${AppUtils.convertCompactDate(item.issueDate)}"
                    } else ""

            binding.author.text = AppUtils.stripTrailingBracket(item.author)

            bindStatus(item)


            // On wide screens this replaces the options-button listener set in bind.
            if (AppUtils.isWideScreen()) {
                setupMenu(item)
            }

        }

        private fun loadCover(cover: String) {
            binding.thumbnail.loadCover(cover)
        }

        private fun bindFormatIcon(format: BookInfoFormat) {
            binding.format.apply {
                setImageResource(format.getIconResource(itemView.context))
                contentDescription = format.formatDescription
            }
        }

        private fun setupMenu(item: RecordHistory) {
            binding.optionsButton.setOnClickListener { view ->
                showMenu(item, this@BookListAdapter, view)
            }
        }

        /**
         * Inflates a new popup on every tap. The download entry is visible only when
         * urlCertificate is non-empty, and each entry calls its adapter callback and then
         * dismisses the popup.
         */
        private fun showMenu(item: RecordHistory, adapter: BookListAdapter, view: View) {
            HistoryPopupLayoutBinding.inflate(LayoutInflater.from(binding.root.context)).also {

                val popUp = PopupWindow(it.root, WRAP_CONTENT, WRAP_CONTENT, true).apply {
                    elevation = 16f
                }

                if (item.urlCertificate.isNotEmpty()) {
                    it.tvOptionTitleDownload.visibility = View.VISIBLE
                } else it.tvOptionTitleDownload.visibility = View.GONE

                it.tvOptionTitleShare.setOnClickListener {
                    adapter.onSecondAction?.invoke(item)
                    popUp.dismiss()
                }
                it.tvOptionTitleStatistics.setOnClickListener {
                    adapter.onFourthAction?.invoke(item)
                    popUp.dismiss()
                }
                it.tvOptionTitleDownload.setOnClickListener {
                    adapter.onFirstAction?.invoke(item)
                    popUp.dismiss()
                }

                // Anchored below the options button, shifted 10 dp down.
                popUp.showAsDropDown(view, 0, dpToPx(10))
            }

        }
    }

}
