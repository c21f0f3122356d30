/*
 * Logs each download state emitted by a flow and passes it to the bookshelf adapter. Downloading
 * states send only a progress percentage, and the other tracked states send the whole state for
 * the item. Error states reach the adapter after a half-second pause. After that, network failures
 * are added to the view model's downloadFailure collection, and storage failures post the
 * not-enough-space dialog event. Idle and Cancelling states are only logged.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import app.download2.DownloadError
import app.download2.DownloadState
import es.velvitro.pichincha.R
import logging.Logger
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import ui.common.Event

internal class DownloadStateCollector(private val viewModel: BookshelfViewModel) : FlowCollector<DownloadState> {
    /**
     * emit delegates straight to handleDownloadState, so collecting a flow and calling the method
     * by hand run the same code.
     */
    override suspend fun emit(value: DownloadState) { handleDownloadState(value) }
    suspend fun handleDownloadState(state: DownloadState) {
                val downLoadState = state
                // Idle is matched by equality rather than by type and never touches the adapter.
                if (downLoadState == DownloadState.Idle)
                    Logger.d("Not downloaded")
                else if (downLoadState is DownloadState.Loading) {
                    Logger.d("Download State record (" + downLoadState.fullRecordId + ": Waiting")
                    viewModel.adapter.updateItemState(
                        downLoadState.fullRecordId,
                        downLoadState
                    )
                } else if (downLoadState is DownloadState.Downloading) {
                    Logger.d("Download State record (" + downLoadState.fullRecordId + ": Downloading->progress " + downLoadState.progress + "%")
                    // Unlike the other branches, only the record id and the percentage go to the
                    // adapter, not the state object.
                    viewModel.adapter.updateDownloadProgress(
                        downLoadState.fullRecordId,
                        downLoadState.progress
                    )
                } else if (downLoadState is DownloadState.Done) {
                    Logger.d("Download State record (" + downLoadState.fullRecordId + ": Done")
                    viewModel.adapter.updateItemState(downLoadState.fullRecordId, downLoadState)

                } else if (downLoadState is DownloadState.Error) {
                    Logger.d("Download State record (" + downLoadState.fullRecordId + ": Error " + downLoadState.error)
                    // This suspends the collector for 500 ms before the item updates. Unless the
                    // upstream flow buffers, later states wait behind this pause.
                    delay(500)
                    viewModel.adapter.updateItemState(
                        downLoadState.fullRecordId,
                        downLoadState
                    )
                    // Network-related failures are collected instead of showing a dialog
                    if (downLoadState.error.contains("PROTOCOL_ERROR")
                        || downLoadState.error.contains("Unable to resolve host")
                        || downLoadState.error.contains("connection abort")
                        || downLoadState.error.contains("A network error has occurred")
                    ) {
                        // Matching is by substring of the error text, and these checks run first.
                        // A message containing "connection abort" therefore lands here with no
                        // dialog, even if typeError is StorageError.
                        viewModel.downloadFailure.add(downLoadState.fullRecordId)
                    } else if (downLoadState.typeError == DownloadError.StorageError) {
                        // Reached only for non-network text with StorageError. Any other error
                        // only updates the item.
                        viewModel._showErrorDialog.value = Event(R.string.BOOKSHELF_NOT_ENOUGH_SPACE)
                    }

                } else if (downLoadState is DownloadState.Cancelled) {
                    Logger.d("Cancelled " + downLoadState.fullRecordId)
                    viewModel.adapter.updateItemState(
                        downLoadState.fullRecordId,
                        downLoadState
                    )
                } else if (downLoadState is DownloadState.Cancelling) {
                    Logger.d("Cancelling " + downLoadState.fullRecordId)
                }
    }
}
