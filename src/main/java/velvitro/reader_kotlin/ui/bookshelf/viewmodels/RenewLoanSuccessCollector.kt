package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import loans.LoanUi
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import mappers.toBookFormatRecord
import ui.common.Event
import es.velvitro.pichincha.R

class RenewLoanSuccessCollector(
    private val loanUi: LoanUi,
    private val viewModel: BookshelfViewModel
) : FlowCollector<LoanRecord> {
    override suspend fun emit(loanRecord: LoanRecord) {
        Logger.d("Loan renewed $loanRecord")
        // Rebuild the shelf item from the renewed loan, keeping the local state of the old item
        val newBookRecord = loanRecord.toBookFormatRecord()
            .copy(downloadStateUi = loanUi.downloadStateUi)
        // Counters, the due time and format are copied from the old item; the return date comes
        // from the renewed loan.
        newBookRecord.renewCount = loanUi.renewCount
        newBookRecord.pendingCount = loanUi.pendingCount
        newBookRecord.lateDays = loanUi.lateDays
        newBookRecord.dueTime = loanUi.dueTime
        newBookRecord.returnDate = loanRecord.endTime
        newBookRecord.format = loanUi.format
        // The old LoanUi identifies which adapter item is replaced.
        viewModel.adapter.updateLoan(loanUi, newBookRecord)
        // Content state is restored before the success toast is shown.
        viewModel._viewState.value = BookshelfViewModel.ViewState.Content(false)
        viewModel._showToastMessage.value = Event(R.string.BOOKSHELF_TOAST_LOAN_EXTENDED)
    }
}
