/*
 * Shows the progress dialog when a loan is opened, unless its UI state is already Downloading.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.download2.DownloadState
import loans.LoanUi
import ui.common.Event

private fun BookshelfViewModel.openLoanProgressAction(loan: LoanUi) {
                if (loan.downloadStateUi !is DownloadState.Downloading) {
                    _showProgressDialog.value = Event(0)
                }
            }
