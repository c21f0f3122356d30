/*
 * Has the view model open each non-null loan record emitted by a flow, after converting it to a
 * book format record; null emissions are ignored.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import kotlinx.coroutines.flow.FlowCollector
import mappers.toBookFormatRecord

class LoanWithoutCheckCollector(private val viewModel: BookshelfViewModel) : FlowCollector<LoanRecord?> {
    override suspend fun emit(value: LoanRecord?) {
        value?.let {
            viewModel.openLoanWithoutDataChecking(it.toBookFormatRecord())
        }
    }
}
