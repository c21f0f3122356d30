/*
 * Shows a list of loans in a RecyclerView and keeps its own copy of them in items, which every
 * mutator changes alongside the matching notify call. Each ViewHolder owns a
 * BookshelfItemViewModel: bind stores the loan in itemView.tag, pushes it into the view model, and
 * connects the views to its LiveData through the lifecycle owner found from the view. Taps are
 * passed to the nullable callback properties, so a callback left null makes that tap do nothing.
 * Download progress can skip a rebind: updateDownloadProgress finds the on-screen holder through
 * the RecyclerView captured in onAttachedToRecyclerView.
 */
package bookshelf

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.recyclerview.widget.RecyclerView
import app.download2.DownloadState
import app.ui.binding.ItemBookshelfBinding
import app.util.formatGroupedNumber
import loans.LoanUi
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import es.velvitro.pichincha.R
import logging.Logger
import java.util.Collections
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel
import ui.common.*

class BookshelfAdapter(private val compact: Boolean) :
    RecyclerView.Adapter<BookshelfAdapter.ViewHolder>() {
    // The callbacks are read when a tap happens, not when a holder is created, so they can be
    // assigned or replaced after holders exist.
    var onItemClick: ((LoanUi) -> Unit)? = null
    var detailsClick: ((LoanUi) -> Unit)? = null
    var downloadClick: ((LoanUi) -> Unit)? = null
    var removeClick: ((LoanUi) -> Unit)? = null
    var readClick: ((LoanUi) -> Unit)? = null
    // Stays null until onAttachedToRecyclerView runs, and until then updateDownloadProgress has no
    // holder to update.
    private var recyclerView: RecyclerView? = null

    // Finds the loan by recordId and builds a copy with the new download state. updateLoan then
    // puts the copy at the same position, because the copy keeps the same id. If no loan matches,
    // nothing changes.
    fun updateItemState(fullRecordId: String, stateUi: DownloadState) {
        getLoanFromId(fullRecordId)?.let {
            updateLoan(it, it.copy(
                downloadStateUi = stateUi,
            ).apply {
                // copy() does not carry over these fields
                renewCount = it.renewCount
                pendingCount = it.pendingCount
                lateDays = it.lateDays
                dueTime = it.dueTime
                format = it.format
                secondaryFormat = it.secondaryFormat
                returnDate = it.returnDate
                progress = it.progress
                lastUsed = it.lastUsed
                size = it.size
            })
        }
    }

    // Returns the first match only, so if two loans share a recordId, the later ones are never
    // updated by state changes.
    private fun getLoanFromId(recordId: String?): LoanUi? {
        return items.firstOrNull { it.recordId == recordId }
    }


    // Matches by id rather than recordId. An absent loan is ignored instead of raising an error.
    fun removeLoan(uiLoan: LoanUi) {
        val position = items.indexOfFirst { it.id == uiLoan.id }
        if (position >= 0) {
            items.removeAt(position)
            notifyItemRemoved(position)
        }
    }



    // The list that getItemCount, onBindViewHolder and every lookup read. Changing it without a
    // notify call would leave the RecyclerView out of step with it.
    private val items = ArrayList<LoanUi>()

    inner class ViewHolder(private val binding: ItemBookshelfBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Created once per holder and reused for each item bound to it, which is why bind must
        // first detach the observers from the previous item.
        private val viewModel = BookshelfItemViewModel(compact)

        init {
            Logger.d("BookshelfAdapter Viewholder init")
            binding.run {
                // Routing as wired: gridOptions goes to onItemClick, containerLayout to
                // removeClick, renewLoad to detailsClick, downloadStatus to downloadClick through
                // createRetryAction, and circleProgress to readClick.
                gridOptions.setOnClickListener(::handleItemClick)
                containerLayout.setOnClickListener(::handleDetailsClick)
                renewLoad.setOnClickListener(::handleDownloadClick)
                downloadStatus.setOnClickListener(::handleRenewClick)
                circleProgress.setOnClickListener(::handleReadClick)
            }
            // Installed once per holder, so circleProgress announces the cancel text whatever loan
            // is bound.
            ViewCompat.setAccessibilityDelegate(binding.circleProgress, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityEvent(host: View, event: AccessibilityEvent) {
                    // The description is set before super.onInitializeAccessibilityEvent runs, so that call sees the cancel
                    // text.
                    host.contentDescription =
                        host.context.getString(R.string.ACCESSIBILITY_CANCEL_DOWNLOAD)
                    super.onInitializeAccessibilityEvent(host, event)
                }
            })
        }

        // Reads the loan from itemView.tag, which bind sets, rather than looking it up by adapter
        // position.
        private fun handleItemClick(view: View) {
            onItemClick?.invoke(itemView.tag as LoanUi)
        }

        private fun handleDetailsClick(view: View) {
            removeClick?.invoke(itemView.tag as LoanUi)
        }

        // When the holder has no adapter position, getOrNull returns null, so a tap during removal
        // or rebinding does nothing.
        private fun handleDownloadClick(view: View) {
            items.getOrNull(adapterPosition)?.let { detailsClick?.invoke(it) }
        }

        private fun handleRenewClick(view: View) {
            createRetryAction().invoke()
        }

        private fun handleReadClick(view: View) {
            items.getOrNull(adapterPosition)?.let { readClick?.invoke(it) }
        }

        // The position is looked up when the lambda runs, not when it is created, so the loan is
        // the one bound at tap time.
        private fun createRetryAction(): () -> Unit = {
            items.getOrNull(adapterPosition)?.let { downloadClick?.invoke(it) }
        }

        // Set on downloadStatus by the visibilityDownloadProgress observer in bind. After starting
        // the download, it moves focus to the row and sends a focus event so accessibility
        // services announce the row again.
        @Suppress("UNUSED_PARAMETER")
        private fun onDownloadButtonClick(view: View) {
            createRetryAction().invoke()
            binding.root.requestFocus()
            binding.root.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }

        fun bind(item: LoanUi) {
            itemView.tag = item
            // Removes the previous item's observers for this owner. Without this, a recycled
            // holder would keep adding observers, and old items could write into the views.
            itemView.findLifecycleOwner()?.let { owner ->
                with(viewModel) {
                    listOf(labelInfoProgress, visibilityLastUse, lastUse, visibilitySize, size, showMsgErrorDownloading,
                        descriptionDownload, downloadProgress, title, authorName, expireDate, visibilityDownloaded,
                        visibilityDownload, visibilityDownloadProgress, progress, expireDateVisibility, renewVisibility)
                }.forEach { it.removeObservers(owner) }
            }
            // Must run after the observers are removed and before the .value reads below, which
            // expect the new item's values.
            viewModel.bind(item)
            binding.run {
                // The label is shown when showMsgErrorDownloading is null or holds anything other
                // than View.VISIBLE. It is read once here, and the bindVisibility call further
                // down also targets this label.
                downloadErrorLabel.setVisible(
                    viewModel.showMsgErrorDownloading.value == null || viewModel.showMsgErrorDownloading.value != View.VISIBLE
                )
                // Learning experiences show neither the reading progress bar nor the page label.
                progressBar.setVisible(!item.isLearningExperience)
                currentPage.setVisible(!item.isLearningExperience)
                listViewThumbnail.setCover(viewModel.cover.value)
                listViewThumbnail.iconFormat = viewModel.iconFormat
                listViewThumbnail.setFormatContentDescription(viewModel.iconFormat.formatDescription)
                currentPage bindText viewModel.labelInfoProgress
                lastReading bindVisibility viewModel.visibilityLastUse
                lastReading bindText viewModel.lastUse
                tvSize bindVisibility viewModel.visibilitySize
                tvSizeValue bindVisibility viewModel.visibilitySize
                tvSizeValue bindText viewModel.size
                binding.downloadErrorLabel bindVisibility viewModel.showMsgErrorDownloading
                // The observers are registered only when a lifecycle owner is found. Otherwise
                // these views keep whatever the previous bind left in them.
                root.findLifecycleOwner()?.let { lifecycleOwner ->
                    viewModel.descriptionDownload.observe(lifecycleOwner) {
                        downloadStatus.contentDescription = it
                    }
                    viewModel.downloadProgress.observe(lifecycleOwner) {
                        downloadLabel.text = root.resources.getString(R.string.STRING_IMPORT_IN_PROGRESS, it)
                    }
                    viewModel.title.observe(
                        lifecycleOwner,
                    ) {
                        listName.text = it
                        // Combines the options button label, a space and the title. renewLoad
                        // likewise combines its own visible text with the title.
                        gridOptions.contentDescription =
                            gridOptions.context.getString(R.string.STRING_GRID_OPTIONS_BUTTON) + " " + it
                        renewLoad.contentDescription = renewLoad.text.toString() + " " + it
                    }
                    viewModel.authorName.observe(
                        lifecycleOwner,
                    ) {
                        listAuthor.text = it
                    }
                    viewModel.expireDate.observe(
                        lifecycleOwner,
                    ) {
                        expiredDateValue.text = it
                    }
                    // Also writes downloadStatus.contentDescription, as the observer above does,
                    // and appends listName.text, which the title observer sets.
                    viewModel.descriptionDownload.observe(
                        lifecycleOwner,
                    ) {
                        downloadStatus.contentDescription = it + " " + listName.text
                        ivDownloaded.contentDescription = it + " " + listName.text
                    }

                    viewModel.visibilityDownloaded.observe(
                        lifecycleOwner,
                    ) {
                        ivDownloaded.visibility = it
                    }

                    downloadStatus bindVisibility viewModel.visibilityDownload
                    viewModel.visibilityDownloadProgress.observe(
                        lifecycleOwner,
                    ) {
                        circleProgress.visibility = it
                        // While the progress circle is visible, downloadStatus has no click
                        // listener. Otherwise it gets onDownloadButtonClick, which replaces the
                        // listener set in init.
                        if (it == View.VISIBLE) binding.downloadStatus.setOnClickListener(null) else binding.downloadStatus.setOnClickListener(
                            ::onDownloadButtonClick
                        )
                    }
                }
                bindProgress(circleProgress, viewModel.downloadProgress)
                circleProgress bindVisibility viewModel.visibilityDownloadProgress
                downloadLabel bindVisibility viewModel.visibilityDownloadProgress
                progressBar.bindProgressBar(viewModel.progress, null)
                expiredDate bindVisibility viewModel.expireDateVisibility
                expiredDateValue bindVisibility viewModel.expireDateVisibility
                renewLoad bindVisibility viewModel.renewVisibility
                // Replaced on every bind. It keeps the default node info and adds a click action
                // labelled with the BUTTON_ACCESS string.
                ViewCompat.setAccessibilityDelegate(binding.root, object : AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(
                        hostView: View,
                        info: AccessibilityNodeInfoCompat
                    ) {
                        super.onInitializeAccessibilityNodeInfo(
                            hostView,
                            info
                        )
                        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfo.ACTION_CLICK,
                            binding.root.context.getString(R.string.BUTTON_ACCESS)))
                    }
                })
            }

        }

        // Updates the view model and the label directly, without notifyItemChanged. For 42, the
        // label shows the grouped form of "42" followed by %.
        fun updateProgress(progress: Int) {
            viewModel.updateProgress(progress)
            val text = progress.toString().formatGroupedNumber()
            binding.downloadLabel.text = "$text%"
        }

    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        holder.bind(items[position])
    }

    // Keeps the reference that updateDownloadProgress uses to find holders.
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemBookshelfBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size


    // Replaces everything and rebinds every visible row, so any progress shown through
    // updateProgress is redrawn from the new items.
    fun setItems(newItems: List<LoanUi>) {
        Logger.d("BookshelfAdapter set items ${newItems.size} ${items.size}")
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    // Matches by id. A loan that is not found is added at the end instead of being dropped.
    fun updateLoan(oldLoan : LoanUi, newLoan: LoanUi) {
        Logger.d("BookshelfAdapter update items ${oldLoan.title}")
        val position = items.indexOfFirst { it.id == oldLoan.id }
        if (position >= 0) {
            items[position] = newLoan
            notifyItemChanged(position)
        } else {
            items.add(newLoan)
            notifyItemInserted(items.size - 1)
        }
    }

    // Only attached holders are returned, so progress for an off-screen loan is not kept here. It
    // is not written into items either.
    fun updateDownloadProgress(fullRecordId: String, progress: Int) {
        val position = items.indexOfFirst { it.recordId == fullRecordId }
        val viewHolder = recyclerView?.findViewHolderForAdapterPosition(position)
        if (viewHolder is ViewHolder) {
            viewHolder.updateProgress(progress)
        }
    }

    fun isEmpty(): Boolean = items.isEmpty()

    // Relies on equality between each loan's state and freshly built Downloading and Loading
    // values.
    fun hasPendingDownloads(): Boolean = items.any { it.downloadStateUi == DownloadState.Downloading() || it.downloadStateUi == DownloadState.Loading(it.loanKey) }

    // Index 0 and a missing loan (-1) change nothing. For [A,B,C,D] with D at 3, the swap gives
    // [D,B,C,A]. Moving 3 to 0 makes the RecyclerView see [D,A,B,C], and moving 1 to 3 then yields
    // [D,B,C,A]. At index 1, a single move is enough.
    fun moveToFront(fullRecordId: String) {
        val position = items.indexOfFirst { it.recordId == fullRecordId }
        if (position > 0) {
            Collections.swap(items, position, 0)
            notifyItemMoved(position, 0)
            if (position > 1) notifyItemMoved(1, position)
        }
    }

}
