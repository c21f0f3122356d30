/*
 * Shows followed authors in a RecyclerView backed by the adapter's own list, which addAuthor,
 * removeAuthor and replaceAuthors change while sending the matching change notifications. Each
 * holder owns one view model. bind passes it the item and position, then wires its background,
 * card colour and name to the row's views, using the lifecycle owner found from the row's root
 * view. A tap on a card looks up the author at the holder's current position and passes it to
 * onItemClickListener.
 */
package jalrodex

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.FollowedAuthorItemBinding
import velvitro.reader_kotlin.ui.authors.viewmodels.ItemFollowedAuthorViewModel
import ui.author.FollowedAuthorUi
import ui.common.bindBackground
import ui.common.findLifecycleOwner
import ui.common.setCardColor

class JalroDexAdapter : RecyclerView.Adapter<JalroDexAdapter.FollowedAuthorHolder>() {

    private val authors = arrayListOf<FollowedAuthorUi>()

    var onItemClickListener: ((FollowedAuthorUi) -> Unit)? = null

    /**
     * Returns the same list the adapter reads from, not a copy.
     */
    val authorList: ArrayList<FollowedAuthorUi>
        get() = authors

    override fun getItemCount() = authors.size

    override fun onBindViewHolder(holder: FollowedAuthorHolder, position: Int) {
        holder.bind(authors[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FollowedAuthorHolder {
        val binding = FollowedAuthorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FollowedAuthorHolder(binding)
    }

    fun removeAuthor(followedAuthor: FollowedAuthorUi) {
        // indexOf compares with equals; an author not in the list gives -1, and the call then does
        // nothing.
        val position = authors.indexOf(followedAuthor)
        if (position >= 0) {
            authors.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    fun addAuthor(followedAuthor: FollowedAuthorUi) {
        authors.add(followedAuthor)
        // The new item is last, so a list of three grows to four and position 3 is announced.
        notifyItemInserted(authors.size - 1)
    }

    fun replaceAuthors(items: List<FollowedAuthorUi>) {
        authors.clear()
        authors.addAll(items)
        // The whole list may differ, so every visible row is rebound.
        notifyDataSetChanged()
    }

    inner class FollowedAuthorHolder(private val binding: FollowedAuthorItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private val viewModel = ItemFollowedAuthorViewModel()

        init {
            binding.cardView.setOnClickListener {
                // The position is read at click time because rows can shift after binding; it is
                // NO_POSITION when the holder has no current item.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onItemClickListener?.invoke(authors[position])
            }
        }

        fun bind(item: FollowedAuthorUi) {
            viewModel.bind(item, adapterPosition)
            // Clears background and colorBackground observers that earlier binds of this recycled
            // holder left on the same owner, before they are bound again.
            binding.root.findLifecycleOwner()?.let { viewModel.background.removeObservers(it); viewModel.colorBackground.removeObservers(it) }

            binding.ivBackground.bindBackground(viewModel.background)

            binding.cardView.setCardColor(viewModel.colorBackground)

            binding.root.findLifecycleOwner()?.let { lifecycleOwner ->
                viewModel.name.removeObservers(lifecycleOwner)
                // Removing first leaves one name observer per holder, so repeated binds do not
                // stack updates.
                viewModel.name.observe(lifecycleOwner) { binding.tvName.text = it }
            }
        }
    }
}
