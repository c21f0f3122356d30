/*
 * Receives the URL for one loan record, hides the progress dialog, stores the URL as the record's
 * redirect URL, and opens the record.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import app.loan.RecordDataOpen
import kotlinx.coroutines.flow.FlowCollector
import ui.common.Event

internal class OpenHtmlUrlCollector(
    private val viewModel: BookshelfViewModel,
    private val loan: LoanRecord
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) { onUrlReceived(value) }

    suspend fun onUrlReceived(url: String?) {
                    viewModel._hideProgressDialog.value = Event(true)
                    // A null emission falls back to the loan's own downloadUrl. Existing
                    // licenseInfo is copied with only redirectUrl changed; otherwise a new
                    // RecordDataOpen is created.
                    val downloadUrl = url ?: loan.downloadUrl
                    loan.licenseInfo = loan.licenseInfo?.copy(redirectUrl = downloadUrl)
                        ?: RecordDataOpen(redirectUrl = downloadUrl)
                    viewModel.actionOpenRecord(loan, false)
                }
}
