/*
 * Shows physical copies as rows with the library name and availability text, and reports taps on
 * the status icon through onClick. Unlike the row binding in HoldAdapter, bind adds no extra cells
 * or buttons. The icon listener is attached once per holder and looks up the item at click time,
 * so it stays correct after the holder is rebound to another position.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.AvailabilityStatus
import app.recordui.PhysicalGeneralInfoUI
import app.ui.binding.PhysicalListItemBinding
import app.util.setClickListener
import es.velvitro.pichincha.R

class StatusAdapter(
    private val items: List<PhysicalGeneralInfoUI>,
    private val onClick: (item: PhysicalGeneralInfoUI) -> Unit
) :
    RecyclerView.Adapter<StatusAdapter.StatusViewHolder>() {

    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        return StatusViewHolder(
            PhysicalListItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class StatusViewHolder(private val binding: PhysicalListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The listener is set once, at creation, so it cannot capture an item; onIconClicked
            // finds the item from the holder's current position.
            binding.iconStatus.setClickListener {
                onIconClicked(this, this@StatusAdapter, it)
            }
        }

        private fun onIconClicked(
            holder: StatusViewHolder,
            adapter: StatusAdapter,
            view: View
        ) {
            val position = holder.bindingAdapterPosition
            // NO_POSITION means the holder is no longer tied to an adapter position, for example
            // while its item is being removed, so the tap is ignored.
            if (position != RecyclerView.NO_POSITION) {
                adapter.onClick(items[position])
            }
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
                    AvailabilityStatus.ALREADY_ON_LOAN -> ctx.getString(
                        R.string.PHYSICAL_BOOK_STATUS_ALREADY_ON_LOAN, item.returnDate ?: ""
                    )

                    AvailabilityStatus.UNDEFINED -> ctx.getString(R.string.PHYSICAL_BOOK_STATUS_UNDEFINED)
                }
        }
    }
}
