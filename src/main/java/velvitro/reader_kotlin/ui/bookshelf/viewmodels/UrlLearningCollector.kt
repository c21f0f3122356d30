/*
 * Opens a loan record according to the learning URL the flow emits, hiding the progress dialog
 * first in every case.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import kotlinx.coroutines.flow.FlowCollector
import ui.common.Event

class UrlLearningCollector(
    private val viewModel: BookshelfViewModel,
    private val value: LoanRecord
) : FlowCollector<String?> {
    override suspend fun emit(urlLearning: String?) {
        viewModel._hideProgressDialog.value = Event(true)
        if (urlLearning != null && urlLearning.isNotEmpty()) {
            // Changes the held record in place, so the new license info outlives this call; when
            // licenseInfo is null it stays null.
            value.licenseInfo = value.licenseInfo?.copy(nubePlayerUrl = urlLearning) ?: value.licenseInfo
            viewModel.actionOpenRecord(value.copy(downloadUrl = urlLearning), true)
        } else if (urlLearning != null) {
            // An empty URL means no learning content is associated with the record
            viewModel._showOLEWarning.value = Event(true)
        } else {
            viewModel.actionOpenRecord(value, false)
        }
    }
}
