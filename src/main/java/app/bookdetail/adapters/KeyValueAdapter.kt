/*
 * Shows a fixed list of string pairs, one row each, with the pair's first value in the key view
 * and the second in the value view.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.KeyValueItemBinding

class KeyValueAdapter(private val items: List<Pair<String, String>>) :
    RecyclerView.Adapter<KeyValueAdapter.KeyValueViewHolder>() {

    /**
     * The list is read by position and is never replaced, since the adapter has no method to
     * update it.
     */
    override fun onBindViewHolder(holder: KeyValueViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KeyValueViewHolder =
        KeyValueViewHolder(
            KeyValueItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

    override fun getItemCount(): Int = items.size


    inner class KeyValueViewHolder(private val binding: KeyValueItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Pair<String, String>) {
            binding.key.setText(item.first)
            binding.value.setText(item.second)
        }
    }
}
