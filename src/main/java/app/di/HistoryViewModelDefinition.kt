/*
 * Assembles a HistoryViewModel from eleven dependencies, such as the UI dispatcher and the
 * history, holds and certificate use cases, each resolved by type from the Koin scope, which must
 * define them all.
 */
package app.di

import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object HistoryViewModelDefinition {
    fun Scope.invoke(it: ParametersHolder): HistoryViewModel = HistoryViewModel(
        uiDispatcher = get(),
        getHistoryList = get(),
        getConsumptionTime = get(),
        getHistoryProgress = get(),
        getConfiguration = get(),
        certificateDownloader = get(),
        getHoldsList = get(),
        getRecordUseCase = get(),
        getCertificateUseCase = get(),
        exportHistoryUseCase = get(),
        getItemHistory = get()
    )
}
