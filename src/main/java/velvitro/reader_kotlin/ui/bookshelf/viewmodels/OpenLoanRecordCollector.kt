/*
 * Handles a loan record that is ready to open by hiding the progress dialog, resetting
 * lastRequestTime to 0, then routing the record by configuration.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import ui.common.Event

class OpenLoanRecordCollector(private val viewModel: BookshelfViewModel) : FlowCollector<LoanRecord> {
    override suspend fun emit(value: LoanRecord) {
        Logger.d("Record ready to be opened ${value.licenseInfo?.pathFile}")
        viewModel._hideProgressDialog.value = Event(true)
        viewModel.lastRequestTime = 0
        // A missing configuration counts as learning disabled, so the record opens directly with
        // false; otherwise HTML records go to openHtml and others to openURLLearning.
        if (viewModel.getConfiguration()?.isLearningEnabled() == true) {
            if (value.isHtml) {
                viewModel.openHtml(value)
            } else {
                viewModel.openURLLearning(value)
            }
        } else {
            viewModel.actionOpenRecord(value, false)
        }
    }
}
