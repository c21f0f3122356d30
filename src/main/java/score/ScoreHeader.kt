/*
 * Fills a ScoreDetailBinding's four column titles from string resources; bind only sets text, so
 * calling it again on the same binding is harmless.
 */
package score

import app.ui.binding.ScoreDetailBinding
import es.velvitro.pichincha.R

/**
 * Titles the columns of the score detail.
 */
class ScoreHeader {
    fun bind(binding: ScoreDetailBinding) {
        binding.txtConcept.setText(R.string.GAMIFICATION_SCORE_CONCEPT)
        binding.txtValue.setText(R.string.GAMIFICATION_SCORE_VALUE)
        binding.txtAmount.setText(R.string.GAMIFICATION_SCORE_AMOUNT)
        binding.txtSubtotal.setText(R.string.GAMIFICATION_SCORE_SUBTOTAL)
    }
}
