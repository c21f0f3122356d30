/*
 * Binds a list of physical copies into rows showing the library, availability text, one extra text
 * cell per configured info id, and hold or cancel-hold buttons. onCreateViewHolder inflates each
 * row, and onBindViewHolder passes the item at that position to HoldViewHolder.bind. Button taps
 * go back through the adapter's onClickHold and onClickCancelHold callbacks with the bound item.
 * Each holder keeps its own count of inserted cells, and bind uses it to clear cells left by an
 * earlier item before adding new ones.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.AvailabilityStatus
import app.recordui.ButtonStatus
import app.recordui.PhysicalGeneralInfoUI
import app.ui.binding.PhysicalListItemBinding2
import app.util.setClickListener
import es.velvitro.pichincha.R
import ui.common.setVisible

class HoldAdapter(
    private val items: List<PhysicalGeneralInfoUI>,
    private val additionalInfoIds: List<String>,
    private val buttonsVisible: Boolean,
    private val onClickHold: (item: PhysicalGeneralInfoUI?) -> Unit,
    private val onClickCancelHold: (item: PhysicalGeneralInfoUI?) -> Unit
) :
    RecyclerView.Adapter<HoldAdapter.HoldViewHolder>() {

    inner class HoldViewHolder(private val binding: PhysicalListItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Number of cells this holder inserted into binding.main on its last bind; it starts at 0,
         * so the first bind removes nothing.
         */
        private var addedCellCount = 0

        private fun onHoldClicked(
            adapter: HoldAdapter,
            item: PhysicalGeneralInfoUI?,
            view: View
        ) {
            adapter.onClickHold(item)
        }

        private fun onCancelHoldClicked(
            adapter: HoldAdapter,
            item: PhysicalGeneralInfoUI?,
            view: View
        ) {
            adapter.onClickCancelHold(item)
        }

        fun bind(item: PhysicalGeneralInfoUI) {
            // An empty library name shows as "--".
            binding.library.text = when (item.libraryName.isEmpty()) {
                true -> "--"
                false -> item.libraryName
            }
            val ctx = binding.root.context
            binding.availability.text =
                when (item.availability) {
                    AvailabilityStatus.AVAILABLE -> ctx.getString(R.string.PHYSICAL_BOOK_STATUS_AVAILABLE)
                    AvailabilityStatus.EXCLUDED_FROM_LOAN -> ctx.getString(R.string.PHYSICAL_BOOK_STATUS_EXCLUDED_FROM_LOAN)
                    // A null return date is passed as an empty string, so the on-loan text is
                    // still formatted.
                    AvailabilityStatus.ALREADY_ON_LOAN -> ctx.getString(
                        R.string.PHYSICAL_BOOK_STATUS_ALREADY_ON_LOAN, item.returnDate ?: ""
                    )

                    AvailabilityStatus.UNDEFINED -> ctx.getString(R.string.PHYSICAL_BOOK_STATUS_UNDEFINED)
                }
            // one extra cell per additional info id, inserted after the row's first two children
            binding.main.removeViews(2, addedCellCount)
            // The count is recorded so the next bind removes exactly these cells: with 3 ids,
            // cells go at indices 2, 3 and 4, and a rebind removes 3 views starting at index 2.
            addedCellCount = additionalInfoIds.size
            // An id missing from additionalInfo still gets an empty cell, so every row has the
            // same number of cells.
            additionalInfoIds.forEachIndexed { index, id ->
                addTextCell(
                    binding.main,
                    index + 2,
                    ctx,
                    item.additionalInfo[id] ?: ""
                )
            }

            binding.buttonView.setVisible(buttonsVisible)
            binding.holdButton.setVisible(item.buttonStatus == ButtonStatus.HOLD)
            binding.cancelHoldButton.setVisible(item.buttonStatus == ButtonStatus.CANCEL_HOLD)
            // Listeners are replaced on each bind, so a recycled holder reports the item it now
            // shows rather than an earlier one.
            binding.holdButton.setClickListener {
                onHoldClicked(this@HoldAdapter, item, it)
            }
            binding.cancelHoldButton.setClickListener { onCancelHoldClicked(this@HoldAdapter, item, it) }
        }
    }

    override fun onBindViewHolder(holder: HoldViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HoldViewHolder {
        val binding =
            PhysicalListItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return HoldViewHolder(binding)
    }
}
