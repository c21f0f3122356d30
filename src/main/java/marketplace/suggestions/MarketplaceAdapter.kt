/*
 * Shows paged search results as cards with cover, format icon, text and an action button whose
 * state depends on the current purchase-suggestion list. The paging library diffs pages by record
 * id and by equality. The suggestion list, the add-more flag and the button size live in the
 * adapter and are read by each inner ViewHolder when it binds. updateItems stores a new suggestion
 * list and notifies only the rows whose records gained or lost a suggestion, so those rows rebind
 * and refresh their button. setButtonSize does not notify, so it only reaches rows bound after the
 * call.
 */
package marketplace.suggestions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import ui.common.loadImage
import ui.common.setVisible
import app.ui.binding.MarketplaceItemBinding
import es.velvitro.pichincha.R
import app.util.hide
import app.util.setAccessibilityActionText
import app.util.setClickListener
import app.util.show2
import grid.ItemSize
import interests.PurchaseSuggestion
import velvitro.reader.library.model.dao.enums.BookInfoFormat
import velvitro.reader_kotlin.ui.marketplace.views.AddSuggestPurchaseButton
import search.SearchResultRecord
import app.utils.AppUtils

class MarketplaceAdapter(
    private val onItemClicked: (SearchResultRecord) -> Unit,
    private val onActionButtonClicked: (SearchResultRecord) -> Unit
) : PagingDataAdapter<SearchResultRecord, MarketplaceAdapter.ViewHolder>(diffCallback) {

    /**
     * Read by adjustButtonWidth on every bind.
     */
    private var buttonSize = ItemSize.SMALL
    /**
     * A record counts as suggested when its id equals the recordId of any entry here.
     */
    private var currentItems = listOf<PurchaseSuggestion>()
    private var canAddMore = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        MarketplaceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .run {
                ViewHolder(this, onItemClicked, onActionButtonClicked)
            }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position)!!)
    }

    fun setButtonSize(size: ItemSize) {
        buttonSize = size
    }

    fun updateItems(items: List<PurchaseSuggestion>, canAddMore: Boolean) {
        // The flag is stored even when the list is unchanged, but no row is notified then, so rows
        // already on screen keep their old button until they rebind.
        this.canAddMore = canAddMore
        if (items == currentItems) return
        // Only the records whose suggestion state changed get rebound
        val changedIds = (items.minus(currentItems) + currentItems.minus(items)).map { it.recordId }.distinct()
        currentItems = items
        changedIds.forEach { id: String ->
            notifyItemChanged(snapshot().items.indexOfFirst { it.id == id })
        }
    }

    inner class ViewHolder(
        private val binding: MarketplaceItemBinding,
        private val onItemClicked: (SearchResultRecord) -> Unit,
        private val onActionButtonClicked: (SearchResultRecord) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * SMALL lets the content stretch between its constraints; BIG fixes it to a dimension
         * resource. The layout params are changed in place, so requestLayout is needed for the new
         * width to apply.
         */
        private fun adjustButtonWidth() = with(binding) {
            (contentLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                when (buttonSize) {
                    ItemSize.SMALL -> width = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                    ItemSize.BIG -> width = root.resources.getDimension(R.dimen.marketplace_max_width_action_button)
                        .toInt()
                }
            }
            contentLayout.requestLayout()
        }

        /**
         * Priority order: a non-empty iconId is joined with specialFormat as
         * "iconId#specialFormat"; otherwise specialFormat is used if it parses as valid; otherwise
         * cacheKey is the fallback.
         */
        private fun resolveFormat(item: SearchResultRecord) = when {
            item.iconId.isNotEmpty() -> BookInfoFormat("${item.iconId}#${item.specialFormat}")
            item.specialFormat.isNotEmpty() && BookInfoFormat(item.specialFormat).isValidFormat() -> {
                BookInfoFormat(item.specialFormat)
            }

            else -> BookInfoFormat(item.cacheKey)
        }

        private fun isSuggested(item: SearchResultRecord) =
            currentItems.map { it.recordId }.contains(item.id)

        /**
         * The three branches cover every combination of catalog availability and suggested state.
         * Only the available-and-not-suggested case depends on canAddMore. An unavailable record
         * always gets ADD_SUGGEST.
         */
        private fun updateActionButton(item: SearchResultRecord) = with(binding) {
            when {
                item.isAvailableInCatalog && !isSuggested(item) -> {
                    if (canAddMore) {
                        marketplaceActionButton.status = AddSuggestPurchaseButton.ButtonStatus.ADD_MORE_SUGGEST
                        marketplaceActionButton.show2()
                    } else {
                        marketplaceActionButton.hide()
                    }
                }

                !item.isAvailableInCatalog && !isSuggested(item) -> {
                    marketplaceActionButton.status = AddSuggestPurchaseButton.ButtonStatus.ADD_SUGGEST
                    marketplaceActionButton.show2()
                }

                isSuggested(item) -> {
                    marketplaceActionButton.status = AddSuggestPurchaseButton.ButtonStatus.DELETE_SUGGEST
                    marketplaceActionButton.show2()
                }
            }
        }

        /**
         * Holders are recycled, so every text, visibility, listener and button state is set again
         * on each bind.
         */
        fun bind(item: SearchResultRecord) = with(binding) {
            coverImage.setFormatIconTint(R.color.color_115)
            coverImage.setFormatBackgroundTintColor(R.color.color_116)
            adjustButtonWidth()
            if (AppUtils.isTablet()) {
                root.background = ResourcesCompat.getDrawable(
                    root.resources,
                    R.drawable.background_marketplace_card_rounded,
                    null
                )
            }
            titleTextView.text = item.title
            authorTextView.text = item.author
            publisherTextView.text = item.publisher
            // post queues the load on the view, so it runs after this bind returns rather than
            // inside it.
            coverImage.post { coverImage.loadImage(item.cover) }
            val format = resolveFormat(item)
            coverImage.setIconFormat(format)
            coverImage.contentDescription = item.title
            coverImage.setFormatContentDescription(format.formatDescription)
            // The count both selects the plural form and fills its placeholder.
            suggestedCountMessage.text =
                root.resources.getQuantityString(
                    R.plurals.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST_PLURALS,
                    item.timesAlreadyRequested,
                    item.timesAlreadyRequested
                )
            suggestedCountMessage.setVisible(item.timesAlreadyRequested > 0)
            recordAvailableMessage.setVisible(item.isAvailableInCatalog)
            updateActionButton(item)
            marketplaceActionButton.setClickListener {
                onActionButtonClicked(item)
            }
            // Built after the setVisible calls above, so only the messages shown on screen are
            // read out. The parts are joined with no separator.
            root.contentDescription =
                "${item.title}" +
                        "${format.formatDescription}" +
                        "${item.author}" +
                        "${item.publisher}" +
                        "${
                            if (suggestedCountMessage.isVisible) suggestedCountMessage.text else ""
                        }${
                            if (recordAvailableMessage.isVisible) recordAvailableMessage.text else ""
                        }"
            root.setClickListener {
                onItemClicked(item)
            }
            root.setAccessibilityActionText(root.context.getString(R.string.BUTTON_OPEN))
        }
    }

    companion object {
        /**
         * Rows are the same item when ids match; the content counts as changed whenever equals
         * reports a difference.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<SearchResultRecord>() {
            override fun areItemsTheSame(oldItem: SearchResultRecord, newItem: SearchResultRecord) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: SearchResultRecord,
                newItem: SearchResultRecord
            ) = oldItem == newItem
        }
    }
}
