/*
 * Pages through full images given as URLs, showing each in a zoomable photo view. Images load
 * through Glide with cookie and bearer headers fixed when the adapter is built. Any tap or scale
 * change on a page calls onImageInteract.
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
import com.github.chrisbanes.photoview.PhotoViewAttacher
import wp.SessionCookieStore
import app.ui.binding.GalleryItemBinding
import timber.log.Timber

class ImagePagerAdapter (
    authHeader: String,
    private val onImageInteract: () -> Unit
) : ListAdapter<String, ImagePagerAdapter.ImageViewHolder>(ImageDiffCallback()) {

    /**
     * Computed once, so the cookie value read here goes with every image request.
     */
    private var httpClient: LazyHeaders = LazyHeaders.Builder()
        .addHeader("cookie", SessionCookieStore().getCookieHeader())
        .addHeader("Authorization", "Bearer $authHeader")
        .build()


    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val binding = GalleryItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        binding.photoView.maximumScale
        return ImageViewHolder(binding)
    }

    inner class ImageViewHolder(private val binding: GalleryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One attacher per holder, created with the view and reused across binds.
         */
        private val attacher = PhotoViewAttacher(binding.photoView)

        fun bind(url: String) {
            Timber.d("ImagePagerAdapter url: $url")
            Glide.with(binding.photoView.context).load(GlideUrl(url, httpClient))
                .into(binding.photoView)

            // Set again on every bind, replacing the earlier listeners. The tap coordinates and
            // scale values are ignored; only the fact that an interaction happened is passed on.
            attacher.run {
                setOnPhotoTapListener { view, x, y ->
                    onImageInteract()
                }
                setOnScaleChangeListener { scaleFactor, focusX, focusY ->
                    onImageInteract()
                }
            }
        }
    }

    /**
     * Identical URLs are treated as the same page with unchanged content.
     */
    class ImageDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean = oldItem == newItem
    }
}
