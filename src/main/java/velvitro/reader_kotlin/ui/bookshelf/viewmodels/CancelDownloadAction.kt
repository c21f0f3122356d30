/*
 * Deletes the book behind a loan through the view model's cancelDownload.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import loans.LoanUi

private suspend fun BookshelfViewModel.cancelDownloadAction(loan: LoanUi) {
    cancelDownload.deleteBook(loan.id)
}
