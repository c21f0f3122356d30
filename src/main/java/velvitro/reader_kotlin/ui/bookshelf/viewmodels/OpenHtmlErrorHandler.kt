/*
 * Hides the progress dialog, then opens the loan record, passing false as second argument.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.LoanRecord
import ui.common.Event

private fun BookshelfViewModel.openHtmlErrorHandler(loan: LoanRecord) {
                        _hideProgressDialog.value = Event(true)
                        actionOpenRecord(loan, false)
                    }
