/*
 * Start handler for the learning-URL flow that shows the progress dialog by posting a new Event
 * with 0.
 */
package velvitro.reader_kotlin.ui.bookshelf.viewmodels

import kotlinx.coroutines.flow.FlowCollector
import ui.common.Event

class OpenUrlLearningProgressCoroutine(private val viewModel: BookshelfViewModel) {
    suspend operator fun invoke(unit: FlowCollector<String>) {
        viewModel._showProgressDialog.value = Event(0)
    }
}
