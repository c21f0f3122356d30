/*
 * Shows a paged list of UiNotification rows and supports selecting rows, either through the base
 * holder's click handling or all at once with selectAll. Row clicks, page changes and loaded items
 * are reported through optional callback fields that the host sets. On tablets, a single
 * selectedId gives one row a different background, but only while no select-all is active. The
 * selectionMode and selectAllActive flags are read each time a row binds, so callers change them
 * and then need a redraw before rows show the change.
 */
package notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.NotificationItemBinding
import app.util.hide
import app.util.setTextStyle
import app.util.show2
import app.utils.AppUtils
import adapter.SelectableAdapter
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView.PaginationListener
import velvitro.reader_kotlin.ui.notification.domain.UiNotification
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationItemViewModel
import viewholder.SelectableViewHolder
import ui.common.findLifecycleOwner
import ui.common.bindVisibility
import es.velvitro.pichincha.R

class NotificationAdapter : SelectableAdapter<NotificationAdapter.NotificationViewHolder>(),
    PaginationListener {

    /**
     * Starts empty and changes only in selectNotification; updateBackground compares every bound
     * row's id with it.
     */
    private var selectedId: String = ""

    /**
     * Takes the position first and the page second, which is the reverse of the onPageChanged
     * parameters it is forwarded from.
     */
    private var pageChangedListener: ((position: Int, page: Int) -> Unit)? = null

    private var listChangedListener: ((List<UiNotification>) -> Unit)? = null

    private var itemClickListener: ((UiNotification) -> Unit)? = null

    var selectionChangedListener: ((isSelected: Boolean) -> Unit)? = null

    var selectionModeListener: ((isSelectActivated: Boolean) -> Unit)? = null

    private var selectAllCancelListener: (() -> Unit)? = null

    private var selectionMode = false

    /**
     * Set only by enterSelectionMode and cleared only when updateSelectionMode leaves selection
     * mode; while it is true, no row gets the selected-id background.
     */
    private var selectAllActive = false

    /**
     * Stored by onHighlightChanged and passed to each holder's onHighlight whenever a row binds.
     */
    private var highlightPosition = 0

    fun isSelectionMode() = selectionMode

    fun setOnListChangedListener(listener: ((List<UiNotification>) -> Unit)?) {
        this.listChangedListener = listener
    }

    fun setOnPageChangedListener(listener: ((position: Int, page: Int) -> Unit)?) {
        this.pageChangedListener = listener
    }

    fun setOnItemClickListener(listener: ((UiNotification) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun setSelectAllCancelListener(listener: (() -> Unit)?) {
        selectAllCancelListener = listener
    }

    // Leaving selection mode after a select-all notifies the cancel listener once
    fun updateSelectionMode(isSelectionMode: Boolean) {
        this.selectionMode = isSelectionMode
        if (!isSelectionMode && selectAllActive) {
            selectAllCancelListener?.invoke()
            selectAllActive = false
        }
    }

    fun cancelSelection() {
        resetSelection()
    }

    override fun onPageChanged(page: Int, position: Int) {
        pageChangedListener?.invoke(position, page)
    }

    @Synchronized
    fun updateNotifications(position: Int, notificationList:List<UiNotification>) {
        updateItems(position, notificationList)
    }

    /**
     * A null list is ignored. Otherwise every element must be a UiNotification, because each one
     * is cast before the list listener receives it.
     */
    override fun onItemsLoaded(items: List<Any>?) {
        items?.let { notifications ->
            listChangedListener?.invoke(notifications.map { it as UiNotification })
        }
    }

    /**
     * The item comes from the view tag that bind sets. selectNotification refreshes one row before
     * the click callback runs, and notifyDataSetChanged then redraws all rows so the previously
     * selected row loses its color.
     */
    override fun onItemClick(v: View?) {
        val notification = v?.tag as UiNotification
        selectNotification(notification.id)
        itemClickListener?.invoke(notification)

        notifyDataSetChanged()
    }

    /**
     * On non-tablets this does nothing, so selectedId and the backgrounds stay unchanged.
     */
    fun selectNotification(notificationId:String) {
        if (AppUtils.isTablet()) {
            selectedId = notificationId
            refreshNotification(notificationId)
        }
    }

    /**
     * The position used is that of the first row whose id matches; when no row matches,
     * indexOfFirst gives -1 and that value is passed on.
     */
    fun scrollToNotification(idNotification: String) {
        val position:Int = itemsList.map { it as UiNotification }.indexOfFirst { it.id == idNotification  }
        scrollToPosition(position)
    }

    fun refreshNotification(idNotification: String) {
        val position:Int = itemsList.map { it as UiNotification }.indexOfFirst { it.id == idNotification  }
        notifyItemChanged(position)
    }

    inner class NotificationViewHolder(
        private val binding: NotificationItemBinding,
    ) : SelectableViewHolder(binding.root) {

        /**
         * Each holder owns one view model and reuses it across binds; bind gives it the new item
         * and replaces its observers.
         */
        private val viewModel: NotificationItemViewModel = NotificationItemViewModel()

        init {
            itemView.setOnClickListener { v ->
                handleItemClick(v, R.plurals.NOTIFICATION_SELECTED)
            }
        }

        /**
         * Tells the host that selection mode has started, then returns whether this row's
         * selectable view is currently selected.
         */
        override fun onSelectionStart(): Boolean {
            selectionModeListener?.invoke(true)
            return binding.selectableNotification.isSelected
        }

        /**
         * updateSelectionMode(false) may fire the select-all cancel callback before this row's
         * selection views are reset and hidden and the host is told.
         */
        override fun onSelectionEnd() {
            updateSelectionMode(false)
            binding.selectableNotification.reset()
            binding.selectableNotification.hide()
            selectionModeListener?.invoke(false)
            binding.container.hide()
        }

        override fun onDeselect() {
            binding.selectableNotification.deselect()
        }

        override fun onSelect() {
            binding.selectableNotification.select()
        }

        /**
         * Unlike onDeselect, this also reports to the host that nothing is selected.
         */
        override fun onSelectionCancel() {
            binding.selectableNotification.deselect()
            selectionChangedListener?.invoke(false)
        }

        fun bind(item: UiNotification) {
            itemView.tag = item

            // In selection mode the container and the selectable view are shown and the chevron is
            // hidden; outside selection mode the reverse applies.
            if (isSelectionMode()) binding.container.show2() else binding.container.hide()
            if (isSelectionMode()) binding.selectableNotification.show2() else binding.selectableNotification.hide()
            if (isSelectionMode()) binding.chevronIndicator.hide() else binding.chevronIndicator.show2()

            // Unread items use the Subtitle1 style and read items use Body1.
            binding.notificationSubject.setTextStyle(if(item.unread) R.style.StyleText_Subtitle1 else R.style.StyleText_Body1)

            updateBackground(item)

            viewModel.bindNotification(item)
            // Removes this owner's observers of both visibility values before the bindVisibility
            // calls for the new item.
            binding.root.findLifecycleOwner()?.let { viewModel.unreadVisibility.removeObservers(it); viewModel.visibility.removeObservers(it) }

            binding.icNotRead.bindVisibility(viewModel.unreadVisibility)

            // Observers are replaced on every bind, using the owner found from the row view; with no
            // owner, the title, date and label are left as they were.
            binding.root.findLifecycleOwner()?.let { lifecycleOwner ->
                viewModel.accessibilityLabel.removeObservers(lifecycleOwner)
                viewModel.title.removeObservers(lifecycleOwner)
                viewModel.date.removeObservers(lifecycleOwner)
                // The label arrives as a string resource id and is resolved with the row's
                // resources.
                viewModel.accessibilityLabel.observe(lifecycleOwner) { resId ->
                    binding.accessibilityTarget.contentDescription = binding.root.resources.getString(resId)
                }
                viewModel.title.observe(lifecycleOwner) {
                    binding.notificationTitle.text = it
                }
                viewModel.date.observe(lifecycleOwner) {
                    // The date text goes into notificationSubject, the same view whose style
                    // depends on the unread state.
                    binding.notificationSubject.text = it
                }
            }
            binding.chevronIndicator.bindVisibility(viewModel.visibility)

        }

        private fun updateBackground(notification: UiNotification) {
            // Example: with selectedId "42" and no select-all active, the row with id "42" gets
            // color_12 and every other row gets color_02.
            val color = if (notification.id == selectedId && !selectAllActive)
                R.color.color_12 else R.color.color_02
            binding.root.setBackgroundColor(
                binding.root.resources.getColor(color)
            )
        }

        fun onHighlight(position: Int) {
        }
    }

    override fun onHighlightChanged(position: Int) {
        highlightPosition = position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = NotificationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NotificationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        // A null item is skipped, so the holder keeps whatever it showed from its last bind.
        if (getItem(position) != null) {
            val notification = getItem(position) as UiNotification
            holder.bind(notification)

            // Outside selection mode, each item that binds has its isSelected flag cleared; items
            // that are not rebound keep their flag.
            if (isSelectionMode())
                holder.itemView.isSelected = notification.isSelected
            else notification.isSelected = false

            holder.onHighlight(highlightPosition)
        }
    }

    /**
     * Sets isSelected on every item and then turns selection mode on or off to match. True shows
     * the selected count, and false calls resetSelection.
     */
    fun selectAll(isSelected: Boolean) {
        (itemsList as List<UiNotification>).forEach {
            it.isSelected = isSelected
        }
        enterSelectionMode(isSelected)

        if (isSelected) showSelectionCount(R.plurals.NOTIFICATION_SELECTED)
        else resetSelection()
    }

    /**
     * For either argument, selection is enabled on the base adapter and selectAllActive becomes
     * true; all rows are then redrawn so bind picks up the new mode.
     */
    fun enterSelectionMode(isSelectionMode: Boolean) {
        this.selectionMode = isSelectionMode
        setSelectionEnabled(true)
        selectAllActive = true
        notifyDataSetChanged()
    }
}
