/*
 * Shows a list of image URLs as small thumbnails, with one row marked as selected. The adapter
 * keeps the selected index, and setSelectedPosition rebinds both the old and the new row so bind()
 * can give the new one wider margins. Glide fetches each image using cookie and bearer headers
 * built once at construction. A tap reports the row's current adapter position to onItemClick.
 */
package ui.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import wp.SessionCookieStore
import app.ui.binding.CarouselItemBinding
import timber.log.Timber

class CarouselAdapter(
    authHeader: String,
    private val onItemClick: (Int) -> Unit
) : ListAdapter<String, CarouselAdapter.CarouselViewHolder>(CarouselDiffCallback()) {

    /**
     * Starts at the first row and is never checked against the list size.
     */
    private var selectedPosition: Int = 0
    /**
     * Built once, so the cookie read here is reused on every later image load.
     */
    private var httpClient: LazyHeaders= LazyHeaders.Builder()
        .addHeader("cookie", SessionCookieStore().getCookieHeader())
        .addHeader("Authorization", "Bearer $authHeader")
        .build()

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Both rows must be notified: the old one loses its wide margins and the new one gains them.
     * For example, moving from 0 to 3 rebinds rows 0 and 3.
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(oldPosition)
        notifyItemChanged(selectedPosition)
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val binding = CarouselItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return CarouselViewHolder(binding)
    }

    inner class CarouselViewHolder(private val binding: CarouselItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(url: String, position: Int){
            val layoutParams = binding.imageView.layoutParams as ViewGroup.MarginLayoutParams

            // Margins are raw pixel values: 24 on each side for the selected row and 4 for every
            // other row.
            if (position == selectedPosition) {
                layoutParams.setMarginStart(24)
                layoutParams.setMarginEnd(24)
            } else {
                layoutParams.setMarginStart(4)
                layoutParams.setMarginEnd(4)
            }

            binding.imageView.layoutParams = layoutParams

            Timber.d("CarouselAdapter url: $url")
            Glide.with(binding.imageView.context).load(GlideUrl(url, httpClient))
                .override(32, 32)
                .into(binding.imageView)

            binding.root.setOnClickListener {
                // Read at click time instead of the bound position, which can be stale after list
                // changes. NO_POSITION means the row is being removed or is not laid out.
                val currentPosition = bindingAdapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClick(currentPosition)
                }
            }
        }
    }

    /**
     * The URL serves as both identity and content, so equal URLs count as the same unchanged item.
     */
    class CarouselDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }
}
