/*
 * Shows a paged list of admin challenges. addChallenges fills or replaces the backing list, and
 * onBindViewHolder passes each item to ChallengeViewHolder.bind and then sets the row's edge
 * margins. onLoadMore forwards the page number from PaginationRecyclerView to the callback given
 * to setOnLoadMoreListener. Each row shows the title, a completed or not-completed label, a type
 * label, and a created-by line with the start date, plus an icon that toggles the details text.
 */
package challenges

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import ui.common.setVisibleAnimated
import app.ui.binding.ItemAdminChallengeBinding
import challengetypes.ChallengeStatus
import es.velvitro.pichincha.R
import app.util.setTextStyle
import java.util.Locale
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView
import velvitro.reader_kotlin.ui.challenges.models.AdminChallengesUI
import app.utils.AppUtils
import app.utils.AppUtils.isTablet

class AdminChallengesAdapter : RecyclerView.Adapter<AdminChallengesAdapter.ChallengeViewHolder>(),
    PaginationRecyclerView.PaginationListener {
    /**
     * Only addChallenges changes this list, and each change is followed by a notify call so
     * adapter positions match it.
     */
    private val challenges: ArrayList<AdminChallengesUI> = arrayListOf()

    inner class ChallengeViewHolder(private val binding: ItemAdminChallengeBinding) :
        RecyclerView.ViewHolder(binding.root) {
        // Toggles the details text. The icon and description are picked from the visibility before
        // the toggle, so a visible panel gets the expand-more icon and the view-less text as it
        // collapses.
        private fun HamburgerButton(view: View) {
            binding.expandIcon.setImageResource(
                if (binding.detailsChallenge.isVisible) {
                    R.drawable.i_expand_more_24
                } else {
                    R.drawable.i_expand_less_24
                }
            )
            binding.detailsChallenge.contentDescription = binding.detailsChallenge.context.getString(
                if (binding.detailsChallenge.isVisible) {
                    R.string.ACCESSIBILITY_VIEW_LESS
                } else {
                    R.string.ACCESSIBILITY_VIEW_MORE
                }
            )
            binding.detailsChallenge.setVisibleAnimated(!binding.detailsChallenge.isVisible)

        }

        fun bind(challenge: AdminChallengesUI) {
            binding.challengeTitle.text = challenge.title

            // A challenge counts as completed only when current equals total exactly. Only this
            // branch also tints the status icon with the app color.
            if (challenge.current == challenge.total) {
                binding.statusChallenge.apply {
                    text = context.getString(R.string.CHALLENGES_COMPLETED).uppercase(Locale.ROOT)
                    setTextStyle(R.style.StyleText_Caption3)
                    setTextColor(ContextCompat.getColor(context, R.color.app_color))
                }
                ImageViewCompat.setImageTintList(
                    binding.statusIcon,
                    ColorStateList.valueOf(ContextCompat.getColor(binding.statusIcon.context, R.color.app_color))
                )
            } else {
                binding.statusChallenge.apply {
                    text = context.getString(R.string.CHALLENGES_NOT_COMPLETED).uppercase(Locale.ROOT)
                    setTextStyle(R.style.StyleText_Caption1)
                    setTextColor(ContextCompat.getColor(context, R.color.color_06))
                }
            }
            // This listener is set again on every bind and replaces the one left from the row's
            // previous item.
            binding.expandIcon?.setOnClickListener{
                HamburgerButton(it)
            }
            binding.detailsChallenge.text = typeLabel(binding.detailsChallenge.context, ChallengeStatus.from(challenge.status))

            // On a phone this reads as the created-by text, then " - ", then the formatted start
            // time. On a tablet the separator is a newline, so the date sits on its own line.
            binding.createdBy.text = StringBuilder().apply {
                append(binding.statusChallenge.context.getString(
                    if (challenge.createdBy == AdminChallengesUI.ADMIN)
                        R.string.CHALLENGES_CREATED_BY_ADMIN
                    else
                        R.string.CHALLENGES_CREATED_BY_USER
                    ))
                append(separator())
                append(AppUtils.formatDateGmt(challenge.startTime))
            }.toString()
        }
    }
    private fun separator() = if (isTablet()) "\n" else " - "

    /**
     * Reading time and checkouts have their own strings. Every other status falls back to the
     * titles label.
     */
    private fun typeLabel(context: Context, status: ChallengeStatus): String {
        return when (status) {
            ChallengeStatus.READING_TIME_CHALLENGE -> context.getString(R.string.CHALLENGES_INFO_TYPE_HOURS)
            ChallengeStatus.CHECKOUT_TITLES_CHALLENGE -> context.getString(R.string.CHALLENGES_INFO_TYPE_CHECKOUTS)
            else -> context.getString(R.string.CHALLENGES_INFO_TYPE_TITLES)
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChallengeViewHolder {
        val binding = ItemAdminChallengeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ChallengeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ChallengeViewHolder, position: Int) {
        holder.bind(challenges[position])
        holder.itemView.applyEdgeMargins(position)
    }

    override fun getItemCount(): Int = challenges.size

    /**
     * totalItemsCount is not used, and nothing happens until a listener has been set.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {
        onLoadMoreListener?.invoke(page)
    }

    private var onLoadMoreListener: ((Int) -> Unit)? = null

    fun setOnLoadMoreListener(listener: ((Int) -> Unit)?) {
        onLoadMoreListener = listener
    }

    /**
     * With clean set, the list is replaced and the whole view refreshed. Otherwise the items are
     * appended and only the new range is announced.
     */
    fun addChallenges(challenges: List<AdminChallengesUI>, clean: Boolean) {
        if (clean) {
            this.challenges.clear()
        }
        // This is read before addAll so the inserted range starts at the old size. For example, 10
        // existing items plus 5 new ones gives notifyItemRangeInserted(10, 5).
        val lastIndex = this.challenges.size
        this.challenges.addAll(challenges)
        if (clean) notifyDataSetChanged() else notifyItemRangeInserted(lastIndex, challenges.size)
    }

    /**
     * Both margins are zeroed first because recycled views keep the margins of their earlier
     * position. The first row then gets a top margin and the last row a bottom margin. With a
     * single item, only the top margin is applied, since when stops at the first match.
     */
    private fun View.applyEdgeMargins(position: Int) {
        val layoutParams = (layoutParams as ViewGroup.MarginLayoutParams)
        val margin = context.resources.getDimension(R.dimen.margin_item_recycle)
        layoutParams.topMargin = 0
        layoutParams.bottomMargin = 0
        this.layoutParams = layoutParams

        when {
            position == 0 -> {
                layoutParams.topMargin = margin.toInt()
                this.layoutParams = layoutParams
            }
            position >= itemCount - 1 -> {
                layoutParams.bottomMargin = margin.toInt()
                this.layoutParams = layoutParams
            }
        }
    }

}
