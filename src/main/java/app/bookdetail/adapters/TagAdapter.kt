/*
 * Shows a list of tag strings and reports a tap with the tag and its current adapter position.
 * updateTags replaces the list through a DiffUtil pass in which a tag's identity and contents are
 * both its text. As a result, an edited tag shows as a removal and an insertion rather than a
 * change.
 */
package app.bookdetail.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.TagLayoutBinding
import app.util.setClickListener

class TagAdapter(
    private var tagsList: List<String> = emptyList(),
    private val onItemClick: (tag: String, pos: Int) -> Unit
) : RecyclerView.Adapter<TagAdapter.TagViewHolder>() {

    inner class TagViewHolder(val binding: TagLayoutBinding) :
        RecyclerView.ViewHolder(binding.root)

    private fun onTagClicked(tag: String, position: Int, view: View) {
        onItemClick(tag, position)
    }

    override fun onBindViewHolder(holder: TagViewHolder, position: Int) {
        val tag = tagsList[position]
        holder.binding.textView.text = tag
        // The listener is replaced on every bind so it carries the tag now shown. The position is
        // read at tap time, and a tap on a holder with no position is dropped.
        holder.binding.root.setClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onTagClicked(tag, pos, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagViewHolder {
        val binding = TagLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TagViewHolder(binding)
    }

    fun updateTags(newTagsList: List<String>) {
        // The diff is taken against the old list before the list is swapped, so getItemCount
        // matches the new list when updates are dispatched.
        val diffCallback = TagDiffCallback(tagsList, newTagsList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)

        tagsList = newTagsList
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = tagsList.size

    class TagDiffCallback(private val oldList: List<String>, private val newList: List<String>) :
        DiffUtil.Callback() {

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            // Equal strings count as the same item, so duplicate tags can be matched with each
            // other.
            return oldItem == newItem
        }

        override fun getNewListSize(): Int = newList.size

        override fun getOldListSize(): Int = oldList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return oldItem == newItem
        }
    }
}
