/*
 * Shows a paged list of holds in a RecyclerView and picks one of four holder subclasses by each
 * hold's status. getItemViewType maps the status to a number, onCreateViewHolder inflates the
 * shared item binding and wraps it in the matching holder, and onBindViewHolder passes the item to
 * that holder. Each subclass runs the base bind, which fills the common fields, and then sets its
 * own status icon, labels and button visibility. Click listeners are attached once per holder and
 * read the current hold back from the row's tag, which bind sets.
 */
package holds.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import es.velvitro.pichincha.R
import app.ui.binding.SharedItemBinding
import app.holds.HoldStatus
import app.holds.UiHold
import grid.ColumnInfo
import grid.ItemSize
import app.utils.AppUtils
import ui.common.setImageRes
import ui.common.setVisible
import velvitro.reader.utils.widgets.ButtonView
import app.util.formatDate
import app.util.hide
import app.util.show2

/**
 * Each of the three callbacks receives the hold stored in the tag of the row that was tapped, not
 * a hold looked up by position.
 */
class HoldsAdapter(
    private var onItemClick: (UiHold) -> Unit,
    private var onClickDelete: (UiHold) -> Unit,
    private var onClickCheckoutLoan: (UiHold) -> Unit
) : PagingDataAdapter<UiHold, RecyclerView.ViewHolder>(HoldDiffCallback()) {
    /**
     * Starts as SMALL and is read only when a row is bound, so a change reaches a row the next
     * time that row is bound.
     */
    private var layoutSize: ItemSize = ItemSize.SMALL
    override fun getItemViewType(position: Int): Int {
        // A null item, such as a paging placeholder, falls to 0 like WAITING, and so does any
        // other status; these numbers must stay in step with the branches in onCreateViewHolder.
        return when (getItem(position)?.status) {
            HoldStatus.WAITING -> 0
            HoldStatus.EXPIRED -> 1
            HoldStatus.AVAILABLE -> 2
            HoldStatus.ACCEPTED -> 3
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For a placeholder nothing is bound, so a recycled holder keeps its previous content
        // until the real item arrives.
        val hold = getItem(position) ?: return

        when (holder) {
            is WaitingHolder -> holder.bind(hold)
            is ExpiredHolder -> holder.bind(hold)
            is AvailableHolder -> holder.bind(hold)
            is AcceptedHolder -> holder.bind(hold)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {

        // Every view type uses the same layout, and attachToParent is false because RecyclerView
        // attaches the view itself.
        val binding = SharedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // The else branch is reached only by a number outside 0 to 3, which getItemViewType never
        // returns.
        return when (viewType) {
            0 ->
                WaitingHolder(binding)
            1 ->
                ExpiredHolder(binding)
            2 ->
                AvailableHolder(binding)
            3 ->
                AcceptedHolder(binding)
            else ->
                throw IllegalArgumentException("Unknown view type")
        }

    }

    fun setLayoutSize(columnInfo: ColumnInfo) {
        // This only stores the size and does not notify the adapter, so rows already on screen
        // keep their old button placement until they are rebound.
        if (layoutSize == columnInfo.itemSize) return
        layoutSize = columnInfo.itemSize
    }

    open inner class BaseHolder(val binding: SharedItemBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            // The cast needs bind to have run first, because bind stores the UiHold in the tag;
            // the lambda parameter shadows the holder's itemView but refers to the same view.
            itemView.setOnClickListener { itemView ->
                onItemClick(itemView.tag as UiHold)
            }

            // optionsButton serves as the delete button: setupDeleteButton gives it its icon, and
            // only WaitingHolder makes it visible.
            binding.contentLayout.optionsButton.setOnClickListener {
                onClickDelete(itemView.tag as UiHold)
            }

            // mainActionButton is hidden on every bind, and only AvailableHolder shows it again,
            // so this checkout callback can only fire for available holds.
            binding.contentLayout.mainActionButton.setOnClickListener {
                onClickCheckoutLoan(itemView.tag as UiHold)
            }

        }

        // on big layouts the action button is placed after the start content with a bounded width
        private fun applyLayoutSize(layoutSize: ItemSize) {
            with(binding.contentLayout) {
                val params =
                    mainActionButton
                        .layoutParams as ConstraintLayout.LayoutParams
                // Both branches set every field they touch, because a recycled holder would
                // otherwise keep the constraints from an earlier size.
                when (layoutSize) {
                    ItemSize.SMALL -> {
                        // SMALL removes the start anchor and both width bounds, so the button
                        // falls back to its remaining constraints.
                        params.startToEnd = ConstraintLayout.LayoutParams.UNSET
                        params.matchConstraintMaxWidth = ConstraintLayout.LayoutParams.UNSET
                        params.matchConstraintMinWidth = ConstraintLayout.LayoutParams.UNSET
                        optionsButton.requestLayout()
                    }

                    ItemSize.BIG -> {
                        // BIG anchors the button after startContentLayout and bounds its width by
                        // two dimension resources; getDimension returns pixels as a float, which
                        // toInt truncates.
                        params.startToEnd = startContentLayout.id
                        params.matchConstraintMaxWidth =
                            binding.root.resources.getDimension(
                                R.dimen.max_width_action_button
                            ).toInt()
                        params.matchConstraintMinWidth =
                            binding.root.resources.getDimension(
                                R.dimen.min_width_action_button
                            ).toInt()
                        optionsButton.requestLayout()
                    }
                }
            }
        }


        private fun setupDeleteButton() {
            val button = binding.contentLayout.optionsButton
            // This runs on every bind, so the icon and the spoken label are applied again after a
            // holder is recycled.
            button.setImageRes(R.drawable.i_delete_24)
            button.contentDescription =
                binding.root.context.getString(R.string.STRING_DELETE_BUTTON)
        }

        private fun setupAccessibilityTraversal(binding: SharedItemBinding) {
            with(binding.contentLayout) {
                // set the reading order for accessibility services
                author.setAccessibilityTraversalAfter(R.id.title)
                labelStartTitle.setAccessibilityTraversalAfter(R.id.author)
                labelStartContent.setAccessibilityTraversalAfter(R.id.label_start_title)
                labelEndTitle.setAccessibilityTraversalAfter(R.id.label_start_content)
                labelEndContent.setAccessibilityTraversalAfter(R.id.label_end_title)
                optionsButton.setAccessibilityTraversalAfter(R.id.label_end_content)
            }
        }

        open fun bind(item: UiHold) {
            with(binding.contentLayout) {
                title.setText(item.title)
                // The thumbnail is reset before the new cover loads so a recycled row does not
                // briefly show the previous hold's image.
                binding.thumbnail.reset()
                mainActionButton.setVisible(false)
            }
            // Setting the tag here is what makes the click listeners act on the hold currently
            // shown.
            itemView.setTag(item)

            // Only tablets get the rounded card background.
            if (AppUtils.isTablet()) {
                binding.root.background =
                    ResourcesCompat.getDrawable(
                        binding.root.resources,
                        R.drawable.background_card_rounded,
                        null
                    )
            }

            binding.thumbnail.loadCover(item.coverUrl)
            binding.thumbnail.setIconFormat(item.format)
            binding.thumbnail.setFormatContentDescription(item.format.formatDescription)
            binding.contentLayout.title.setText(
                AppUtils.stripTrailingBracket(
                    item.title
                )
            )
            binding.contentLayout.author.setText(
                AppUtils.stripTrailingBracket(
                    item.author
                )
            )
            setupDeleteButton()
            applyLayoutSize(layoutSize)
            // The status group, the end content and the hidden not-available label are set on
            // every bind, because the subclasses do not touch them.
            binding.contentLayout.statusGroup.visibility=View.VISIBLE
            binding.contentLayout.labelStartTitle.setText(R.string.HOLDS_STATUS_TITLE)
            binding.contentLayout.endContentLayout.show2()
            binding.contentLayout.mainActionButton.setTypeButton(ButtonView.ButtonType.LOAN_NOT_STYLE.style)
            binding.contentLayout.labelNotAvailable.hide()
            setupAccessibilityTraversal(binding)

        }
    }

    inner class WaitingHolder(binding: SharedItemBinding) :
        BaseHolder(binding) {

        override fun bind(item: UiHold) {
            super.bind(item)
            with(binding.contentLayout) {
                // This is the only holder that shows the delete button; the others hide it.
                statusIcon.setImageRes(R.drawable.circle_color_waiting)
                labelStartContent.setText(R.string.HOLDS_STATUS_WAITING)
                optionsButton.setVisible(true)
                labelEndTitle.setText(R.string.HOLDS_WAITING_TIME)

                labelEndContent.apply {
                    // The plural form follows waitingDays; for example, 1 picks the singular day
                    // string and 3 picks the plural with 3 filled in.
                    text = context.resources.getQuantityString(
                        R.plurals.STRING_RECORD_NUMBER_DAY, item.waitingDays,
                        item.waitingDays
                    )
                }
            }
        }
    }

    inner class ExpiredHolder(binding: SharedItemBinding) :
        BaseHolder(binding) {
        override fun bind(item: UiHold) {
            super.bind(item)

            with(binding.contentLayout) {
                statusIcon.setImageRes(R.drawable.circle_color_red)
                labelStartContent.setText(R.string.HOLDS_STATUS_EXPIRED)
                optionsButton.setVisible(false)
                labelEndTitle.setText(R.string.HOLDS_EXPIRATION_DATE)

                // A date is formatted only when it is present and greater than zero, so null, 0 or
                // a negative value shows "-".
                labelEndContent.text = item.date?.takeIf { it > 0 }
                    ?.let { formatDate(it) } ?: "-"
            }
        }
    }

    inner class AvailableHolder(binding: SharedItemBinding) : BaseHolder(binding) {
        override fun bind(item: UiHold) {
            super.bind(item)

            with(binding.contentLayout) {
                statusIcon.setImageRes(R.drawable.circle_color_green)
                labelStartContent.setText(R.string.HOLDS_STATUS_AVAILABLE)
                optionsButton.setVisible(false)
                labelEndTitle.setText(R.string.HOLDS_AVAILABLE_UNTIL)

                labelEndContent.text = item.date?.takeIf { it > 0 }
                    ?.let { formatDate(it) } ?: "-"
                // The action button is visible only for available holds, so checkout is offered
                // only here.
                mainActionButton.setVisible(true)
            }
        }

    }

    inner class AcceptedHolder(binding: SharedItemBinding) : BaseHolder(binding) {
        override fun bind(item: UiHold) {
            super.bind(item)

            with(binding.contentLayout) {
                statusIcon.setImageRes(R.drawable.circle_color_green)
                labelStartContent.setText(R.string.HOLDS_STATUS_ACCEPTED)
                // This hides the action button again even though the base bind already hid it.
                mainActionButton.setVisible(false)
                optionsButton.setVisible(false)
                // The end title reuses the accepted status string instead of a separate date
                // title.
                labelEndTitle.setText(R.string.HOLDS_STATUS_ACCEPTED)
                labelEndContent.text = item.date?.takeIf { it > 0 }
                    ?.let { formatDate(it) } ?: "-"
            }
        }
    }


    /**
     * Paging treats two holds with the same id as the same row and rebinds that row when UiHold
     * equality finds any difference.
     */
    class HoldDiffCallback : DiffUtil.ItemCallback<UiHold>() {
        override fun areItemsTheSame(oldItem: UiHold, newItem: UiHold): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: UiHold, newItem: UiHold): Boolean =
            oldItem == newItem
    }

    companion object
}
