/*
 * Error handler for loan renewal that logs the throwable, returns the view state to Content(false)
 * and posts the throwable as an event for the renewal error message.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import ui.common.Event

class RenewLoanErrorCoroutine(private val viewModel: BookshelfViewModel) {
    suspend operator fun invoke(flow: FlowCollector<LoanRecord>, throwable: Throwable) {
        Logger.e("Error renew loan $throwable")
        viewModel._viewState.value = BookshelfViewModel.ViewState.Content(false)
        viewModel._showErrorRenewLoan.value = Event(throwable)
    }
}
