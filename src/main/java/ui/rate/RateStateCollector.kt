/*
 * Reacts to rate view model states by dismissing the dialog once a state reports it is not shown;
 * shown states change nothing.
 */
package ui.rate

import kotlinx.coroutines.flow.FlowCollector
import velvitro.reader_kotlin.ui.rate.viewmodels.RateViewModel

class RateStateCollector(
    private val rateDialog: RateDialogFragment
) : FlowCollector<RateViewModel.State> {
    override suspend fun emit(value: RateViewModel.State) {
        handleState(value)
    }

    private fun handleState(state: RateViewModel.State) {
        if (!state.isShown) {
            rateDialog.dismiss()
        }
    }
}
