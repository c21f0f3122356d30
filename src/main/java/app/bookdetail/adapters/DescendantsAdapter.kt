/*
 * Lists physical descendants by title and passes the tapped one to onDescendantClick. The list is
 * fixed at construction, and nothing here replaces it.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.catalog.PhysicalDescendant
import app.ui.binding.PhysicalDescendientsViewBinding
import app.util.setClickListener

class DescendantsAdapter(
    private val items: List<PhysicalDescendant>,
    private val onDescendantClick: (PhysicalDescendant) -> Unit
) : RecyclerView.Adapter<DescendantsAdapter.IssueViewHolder>() {

    override fun onBindViewHolder(holder: IssueViewHolder, position: Int) {
        val descendant = items[position]
        // Set on every bind, so a recycled row replaces the listener for its previous item and
        // reports the descendant it now shows.
        holder.binding.title.setClickListener {
            onDescendantClick(descendant)
        }
        holder.binding.title.text = descendant.title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IssueViewHolder {
        val binding = PhysicalDescendientsViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return IssueViewHolder(binding)
    }

    override fun getItemCount() = items.size

    /**
     * Exposes the binding so onBindViewHolder can reach the title view directly.
     */
    inner class IssueViewHolder(val binding: PhysicalDescendientsViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
