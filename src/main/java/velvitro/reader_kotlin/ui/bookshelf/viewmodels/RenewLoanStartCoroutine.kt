/*
 * Handler invoked with the loan-renewal flow's collector, holding the view model so it can reach
 * its progress-dialog state.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import kotlinx.coroutines.flow.FlowCollector

class RenewLoanStartCoroutine(private val viewModel: BookshelfViewModel) {
    suspend operator fun invoke(flow: FlowCollector<LoanRecord>) {
        viewModel._showProgressDialog.value
    }
}
