/*
 * Lists physical fascicles by number and passes the tapped one to onFascicleClick. The list is
 * fixed at construction.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.PhysicalFascicle
import app.ui.binding.ItemFascicleBinding
import app.util.setClickListener

class FascicleAdapter(
    private val items: List<PhysicalFascicle>,
    private val onFascicleClick: (PhysicalFascicle) -> Unit
) : RecyclerView.Adapter<FascicleAdapter.FascicleViewHolder>() {

    override fun onBindViewHolder(holder: FascicleViewHolder, position: Int) {
        val fascicle = items[position]
        // Rebound on every bind, so a reused row reports the fascicle it currently shows, not an
        // earlier one.
        holder.binding.issueNumber.setClickListener {
            onFascicleClick(fascicle)
        }
        // Only the number is shown; the whole fascicle is handed to the callback.
        holder.binding.issueNumber.text = fascicle.number
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FascicleViewHolder {
        val binding = ItemFascicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FascicleViewHolder(binding)
    }

    override fun getItemCount() = items.size

    inner class FascicleViewHolder(val binding: ItemFascicleBinding) : RecyclerView.ViewHolder(binding.root)
}
