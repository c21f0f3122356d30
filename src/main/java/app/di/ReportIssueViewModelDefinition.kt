/*
 * Builds a ReportIssueViewModel from a UI dispatcher, a configuration and a local user ID getter,
 * all resolved from the Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.recordcard.viewmodels.ReportIssueViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Definition for ReportIssueViewModel
 */
object ReportIssueViewModelDefinition : Function2<Scope, ParametersHolder, ReportIssueViewModel> {
    /**
     * Each untyped get infers its type from the parameter. The lookups run in the written order
     * and stop at the first missing binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ReportIssueViewModel = ReportIssueViewModel(
        uiDispatcher = scope.get(),
        configuration = scope.get(),
        getLocalUserId = scope.get()
    )
}
