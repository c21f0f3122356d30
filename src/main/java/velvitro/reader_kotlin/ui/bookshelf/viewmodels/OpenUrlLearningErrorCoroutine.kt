/*
 * Fallback for a failed learning-URL flow: it hides the progress dialog and opens the stored
 * record through actionOpenRecord with false, ignoring the exception.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import kotlinx.coroutines.flow.FlowCollector
import ui.common.Event

class OpenUrlLearningErrorCoroutine(
    private val viewModel: BookshelfViewModel,
    private val value: LoanRecord
) {
    suspend operator fun invoke(flow: FlowCollector<String>, exception: Throwable) {
        viewModel._hideProgressDialog.value = Event(true)
        viewModel.actionOpenRecord(value, false)
    }
}
