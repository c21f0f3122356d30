/*
 * Binds a fixed list of reviews into rows showing author, date, time, comment and avatar. Tapping
 * the row or "show more" passes the row position to onClick. The avatar is loaded from pictureUrl
 * when present. Otherwise it is a circle tinted with the review's colour and overlaid with
 * initials, or a plain cyan circle. The "show more" check is posted to run after the comment has
 * been laid out.
 */
package app.bookdetail.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.recordui.ReviewUI
import app.ui.binding.ItemReviewBinding
import app.util.setClickListener
import com.bumptech.glide.Glide
import es.velvitro.pichincha.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.common.setVisible

class ReviewAdapter(
    private val reviews: List<ReviewUI>,
    private val onClick: (Int) -> Unit
) : RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = reviews[position]
        val binding = holder.binding

        // The position is captured at bind time, and both the row and the button report the same
        // index.
        binding.showMore.setClickListener {
            onClick(position)
        }
        binding.root.setOnClickListener {
            onClick(position)
        }

        binding.userName.text = review.userName ?: ""

        // creationDate is read as milliseconds since the epoch and formatted in the device's
        // default time zone and locale.
        val date = Date(review.creationDate)
        val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        binding.date.text = dateFormat.format(date)
        binding.time.text = timeFormat.format(date)

        // Posted so it runs after this bind and the following layout pass, when the comment has a
        // Layout measured against the new text set just below.
        binding.comment.post {
            updateShowMoreVisibility(binding)
        }
        binding.comment.text = review.comment

        // Clears the tint a recycled row may carry from the fallback branches, which would
        // otherwise colour the loaded photo.
        if (!review.pictureUrl.isNullOrEmpty()) {
            binding.picture.clearColorFilter()
            Glide.with(binding.picture.context)
                .load(review.pictureUrl)
                .circleCrop()
                .placeholder(R.drawable.i_user_24)
                .into(binding.picture)
            binding.initials.visibility = View.GONE
        } else {
            // Cancels any pending load for this reused view, so an image from its previous review
            // cannot arrive over the fallback circle.
            Glide.with(binding.picture.context).clear(binding.picture)
            if (!review.color.isNullOrEmpty()) {
                binding.picture.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.circle_color_transparent
                    )
                )
                // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB".
                binding.picture.setColorFilter(Color.parseColor(review.color))
                binding.initials.visibility = View.VISIBLE
                binding.initials.text = review.initials
            } else {
                binding.initials.visibility = View.GONE
                binding.picture.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        R.drawable.circle_color_transparent
                    )
                )
                binding.picture.setColorFilter(Color.CYAN)
            }
        }
    }

    override fun getItemCount() = reviews.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val binding =
            ItemReviewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewViewHolder(binding)
    }

    // Shows "show more" only when the comment is cut off at its last visible line
    private fun updateShowMoreVisibility(binding: ItemReviewBinding) {
        // Without a layout yet, nothing changes, so a recycled row keeps its previous "show more"
        // state.
        val layout = binding.comment.layout ?: return
        val maxLines = binding.comment.maxLines

        // maxLines is positive only when a line limit is set. With maxLines 3 and a text laid out
        // to 3 or more lines, the ellipsis count of line index 2 decides.
        if (maxLines > 0 && layout.lineCount >= maxLines) {
            val ellipsisCount = layout.getEllipsisCount(maxLines - 1)
            binding.showMore.setVisible(ellipsisCount > 0)
        } else {
            binding.showMore.setVisible(false)
        }
    }

    /**
     * Exposes the binding so onBindViewHolder can set views directly.
     */
    inner class ReviewViewHolder(val binding: ItemReviewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
