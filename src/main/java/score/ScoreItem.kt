package score

import app.gamification.Download
import app.gamification.report.ReportCategory
import app.ui.binding.ItemScoreBinding
import app.util.formatGroupedNumber
import es.velvitro.pichincha.R

/**
 * Shows one kind of action of the score detail: its name, what each is worth, how many and the
 * subtotal.
 */
class ScoreItem {
    fun bind(binding: ItemScoreBinding, item: ReportCategory) {
        binding.concept.setText(
            when (item.id) {
                Download.ReportType.CHECKOUTS -> R.string.GAMIFICATION_SCORE_CHECKOUTS
                Download.ReportType.RATINGS -> R.string.GAMIFICATION_SCORE_RATINGS
                Download.ReportType.CONSUMED -> R.string.GAMIFICATION_SCORE_CONSUMED
                Download.ReportType.COMMENTS -> R.string.GAMIFICATION_SCORE_COMMENTS
            }
        )
        binding.value.text = item.value.toString().formatGroupedNumber()
        binding.amount.text = item.amount.toString().formatGroupedNumber()
        binding.subtotal.text = item.subtotal.toString().formatGroupedNumber()
    }
}
