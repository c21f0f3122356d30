package velvitro.reader_kotlin.ui.custom.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ui.binding.CardProgressChallengeBinding

/**
 * One challenge card of the active challenges: an admin challenge with its goal and days left, or
 * the user's monthly or daily challenge with its options button.
 */
class CardProgressChallengeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding = CardProgressChallengeBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Height of the card's content block, 0 when the layout has none.
     */
    val heightContentLinear: Int
        get() = binding.linearProgressCard?.height ?: 0

    fun bindAdminChallenge(target: Int, progress: Int, days: String, title: String, subtitle: String) {
        binding.contentFull.visibility = View.VISIBLE
        binding.contentPersonal.visibility = View.GONE
        binding.moreOption.visibility = View.GONE
        binding.titleChallenge.text = title
        binding.titleGoal.text = subtitle
        binding.contentGoal.text = target.toString()
        binding.consumedContent.text = progress.toString()
        binding.dayContent.text = days
        binding.progressChallenge.setProgress(progress.toFloat(), target.toFloat(), true)
    }

    /**
     * [isMonthly] tells the monthly card from the daily one; [onMoreClick] runs from the options
     * button.
     */
    fun bindPersonalChallenge(progress: Int, goal: Int, isMonthly: Boolean, onMoreClick: () -> Unit) {
        binding.contentFull.visibility = View.GONE
        binding.contentPersonal.visibility = View.VISIBLE
        binding.moreOption.visibility = View.VISIBLE
        binding.moreOption.setOnClickListener { onMoreClick() }
        binding.contentGoal.text = goal.toString()
        binding.consumedContent.text = progress.toString()
        binding.dayTitle.visibility = if (isMonthly) View.GONE else View.VISIBLE
        binding.progressChallenge.setProgress(progress.toFloat(), goal.toFloat(), true)
    }

    fun setCardSelected(selected: Boolean) {
        binding.selected?.visibility = if (selected) View.VISIBLE else View.GONE
    }

    fun setMaxHeightContentLinear(height: Int) {
        binding.linearProgressCard?.minimumHeight = height
    }
}
