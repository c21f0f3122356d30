package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import android.os.Handler
import android.os.Looper
import app.loan.LoanRecord
import kotlinx.coroutines.flow.FlowCollector

/**
 * Clears the opening-loan marker on the main thread after a one-second delay.
 */
class OpenLoanResetCoroutine(private val viewModel: BookshelfViewModel) {
    suspend operator fun invoke(flow: FlowCollector<LoanRecord>, exception: Throwable) {
        // The reset runs on the main thread 1000 ms later, whichever thread this was called from.
        Handler(Looper.getMainLooper()).postDelayed({
            resetOpeningLoan(viewModel)
        }, 1000)
    }

    private fun resetOpeningLoan(viewModel: BookshelfViewModel) {
        // -1 is the cleared value of the opening-loan marker.
        viewModel.openingLoan = -1
    }
}
