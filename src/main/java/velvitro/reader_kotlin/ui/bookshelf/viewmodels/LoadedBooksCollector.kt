/*
 * Handles each emitted list of loan records. It clears the force-update flag and maps the records
 * into the adapter. It may start automatic downloads, then stamps the request time and switches
 * the view to content.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import kotlinx.coroutines.flow.FlowCollector
import mappers.toBookFormatRecord

internal class LoadedBooksCollector(private val viewModel: BookshelfViewModel) : FlowCollector<List<LoanRecord>> {
    override suspend fun emit(value: List<LoanRecord>) { onBooksLoaded(value) }
    suspend fun onBooksLoaded(list: List<LoanRecord>) {
                            viewModel.setForceUpdateUseCase.setFlag(false)
                            val listRecord = list.map { it.toBookFormatRecord() }
                            viewModel.adapter.setItems(listRecord)

                            // Automatic downloads are checked only when a connection is available.
                            // Offline, the list still shows.
                            if (viewModel.isConnectionAvailable()) {
                                viewModel.checkAutomaticallyDownloadBySettings(listRecord)
                            }
                            viewModel.updateLastRequestTime()
                            // Emptiness comes from the raw list, so an empty emission yields
                            // Content(true).
                            viewModel._viewState.value = BookshelfViewModel.ViewState.Content(list.isEmpty())
                        }
}
