/*
 * Shows reviews supplied through submitList, with changes compared by IssueDiffCallback. Each row
 * shows author, comment, like and dislike counts, date, time and avatar, and a delete button only
 * when the review is deletable. The like, dislike and delete buttons report the review together
 * with the matching ReviewAction. The avatar follows three cases: photo URL, tinted circle with
 * initials, or plain cyan circle.
 */
package app.bookdetail.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.recordui.ReviewUI
import app.ui.binding.ItemReviewListBinding
import app.util.setClickListener
import com.bumptech.glide.Glide
import es.velvitro.pichincha.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ui.common.setVisible

class ReviewListAdapter(
    private val onActionClick: (ReviewUI, ReviewAction) -> Unit
) : ListAdapter<ReviewUI, ReviewListAdapter.ReviewListViewHolder>(IssueDiffCallback()) {

    override fun onBindViewHolder(holder: ReviewListViewHolder, position: Int) {
        // getItem reads from the list most recently submitted to the ListAdapter.
        val issue = getItem(position)
        holder.bind(issue)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewListViewHolder {
        val binding = ItemReviewListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The action callback is handed to each holder once, at creation.
        return ReviewListViewHolder(binding, onActionClick)
    }

    /**
     * A nested class, not inner, so it holds no adapter reference and gets the callback through
     * its constructor.
     */
    class ReviewListViewHolder(
        private val binding: ItemReviewListBinding,
        private val onActionClick: (ReviewUI, ReviewAction) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(review: ReviewUI) {
            binding.userName.text = review.userName
            binding.comment.text = review.comment
            binding.likes.text = review.likes.toString()
            binding.dislikes.text = review.dislikes.toString()

            // Each listener captures the bound review object rather than a position, so a tap
            // reports the review the row currently shows.
            binding.likeButton.setClickListener {
                onActionClick(review, ReviewAction.LIKE)
            }

            binding.dislikeButton.setClickListener {
                onActionClick(review, ReviewAction.DISLIKE)
            }

            binding.deleteButton.setClickListener {
                onActionClick(review, ReviewAction.DELETE)
            }

            // Rebound every time, so a recycled row never keeps a delete button from a deletable
            // review.
            binding.deleteButton.setVisible(review.deletable)

            if (!review.pictureUrl.isNullOrEmpty()) {
                // Removes a tint left by the fallback branches on this reused view before the
                // photo loads.
                binding.picture.clearColorFilter()
                Glide.with(binding.picture.context)
                    .load(review.pictureUrl)
                    .circleCrop()
                    .placeholder(R.drawable.i_user_24)
                    .into(binding.picture)
                binding.initials.visibility = View.GONE
            } else {
                // Cancels a pending photo load for the view's previous review so it cannot replace
                // the fallback circle.
                Glide.with(binding.picture.context).clear(binding.picture)
                if (!review.color.isNullOrEmpty()) {
                    binding.picture.setImageDrawable(
                        ContextCompat.getDrawable(
                            binding.root.context,
                            R.drawable.circle_color_transparent
                        )
                    )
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

            // creationDate is taken as epoch milliseconds and shown in the device's default time
            // zone and locale.
            val date = Date(review.creationDate)
            val dateFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
            val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
            binding.date.text = dateFormat.format(date)
            binding.time.text = timeFormat.format(date)
        }
    }
}
