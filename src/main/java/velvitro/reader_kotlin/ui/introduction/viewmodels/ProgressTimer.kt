package velvitro.reader_kotlin.ui.introduction.viewmodels

import android.os.CountDownTimer

/**
 * Counts the intro page's time down: the progress bar fills as it runs, and the page closes when
 * it ends.
 */
class ProgressTimer(
    private val totalMillis: Long,
    private val viewModel: IntroductionViewModel
) : CountDownTimer(totalMillis, TICK_MILLIS) {

    override fun onTick(millisUntilFinished: Long) {
        viewModel._progressBar.value = (100 * (totalMillis - millisUntilFinished) / totalMillis).toInt()
    }

    override fun onFinish() {
        viewModel._progressBar.value = 100
        viewModel.onNavigationDone()
    }

    companion object {
        private const val TICK_MILLIS = 100L
    }
}
