/*
 * Turns a failure to open a loan into user feedback. It logs the error and hides the progress
 * dialog first. For an OpenRecordError, the error type chooses one of three outcomes: a message
 * dialog, a streaming or fallback open of the record it carries, or a mobile-data question. Any
 * other throwable shows the generic open error when a connection exists, and the no-internet
 * message otherwise.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.loan.DownloadState2.ConnectionMobileData
import app.loan.DownloadState2.DeviceNotCompatible
import app.loan.DownloadState2.Downloading
import app.loan.DownloadState2.DownloadingStreamError
import app.loan.DownloadState2.FormatIsEmpty
import app.loan.DownloadState2.NotConnectionAvailable
import app.loan.DownloadState2.NotStreams
import app.loan.DownloadState2.RecordNotCompatible
import app.loan.DownloadState2.StreamIsBlank
import app.loan.DownloadState2.UnknownError
import loans.LoanUi
import es.velvitro.pichincha.R
import logging.Logger
import velvitro.reader.domain.bookshelf.OpenRecordError
import ui.common.Event

private suspend fun BookshelfViewModel.openLoanErrorHandler(loan: LoanUi, error: Throwable) {
                Logger.e(error)
                // The dialog is hidden before branching, so every path, including those that open
                // the record again, starts with no progress dialog showing.
                _hideProgressDialog.value = Event(true)
                if (error is OpenRecordError) {
                when (error.type) {
                    DeviceNotCompatible -> {
                        _showErrorDialog.value = Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                    }
                    Downloading -> {
                        _showErrorDialog.value = Event(R.string.BOOKSHELF_ERROR_DOWNLOAD_IN_PROGRESS)
                    }
                    DownloadingStreamError -> {
                        _showErrorDialog.value = Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                    }
                    FormatIsEmpty -> {
                        _showErrorDialog.value = Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                    }
                    is NotStreams -> {
                        // NotStreams and StreamIsBlank carry their own loanRecord, which is used
                        // here instead of the loan parameter. Both branches share identical logic.
                        val loanRecord = (error.type as NotStreams).loanRecord
                        val configuration = getConfiguration()
                        // A null configuration counts as streaming disabled. When streaming is
                        // enabled, HTML records go to openHtml and all others to openURLLearning.
                        if (configuration != null && configuration.isStreamingEnabled()) {

                            if (loanRecord.isHtml) {
                                openHtml(loanRecord)
                            } else {
                                openURLLearning(loanRecord)
                            }
                        } else {
                            // Without streaming, the record is opened with true as second
                            // argument, unlike the false passed after HTML URL handling.
                            actionOpenRecord(loanRecord, true)
                        }
                    }
                    RecordNotCompatible -> {
                        _showErrorDialog.value = Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                    }
                    is StreamIsBlank -> {
                        val loanRecord = (error.type as StreamIsBlank).loanRecord
                        val configuration = getConfiguration()
                        if (configuration != null && configuration.isStreamingEnabled()) {

                            if (loanRecord.isHtml) {
                                openHtml(loanRecord)
                            } else {
                                openURLLearning(loanRecord)
                            }
                        } else {
                            actionOpenRecord(loanRecord, true)
                        }
                    }
                    UnknownError -> {
                        _showErrorDialog.value = Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                    }
                    NotConnectionAvailable -> {
                        // A missing connection gets its own no-internet-no-streaming message
                        // rather than the generic open error.
                        _showErrorDialog.value = Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
                    }
                    ConnectionMobileData -> {
                        // When the player is running, the question is skipped and the loan opens
                        // without the data check. Otherwise the loan is posted so the user can
                        // confirm streaming over mobile data.
                        if (getPlayerIsRunning()) {
                            openLoanWithoutDataChecking(loan)
                        } else {
                            _showQuestionDataMobileStreaming.value = Event(loan)
                        }
                    }
                }
                } else if (isConnectionAvailable())
                    // Connectivity is checked at handling time, so the same throwable can yield
                    // different messages online and offline.
                    _showErrorDialog.value = Event(R.string.STRING_INTENT_ERROR_OPEN_RESOURCE)
                else
                    _showErrorDialog.value =
                        Event(R.string.ERROR_NO_INTERNET_NO_STREAMING)
            }
