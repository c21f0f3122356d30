/*
 * Supplies exactly one empty-state row. getItemCount is fixed at 1 and binding does nothing, so
 * the row shows the inflated layout unchanged.
 */
package app.facet.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.EmptyViewBinding

class PlaceholderAdapter : RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceholderViewHolder {
        val binding = EmptyViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaceholderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PlaceholderViewHolder, position: Int) {}

    override fun getItemCount(): Int = 1

    inner class PlaceholderViewHolder(binding: EmptyViewBinding) : RecyclerView.ViewHolder(binding.root)

}
