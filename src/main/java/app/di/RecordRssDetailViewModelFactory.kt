/*
 * Builds a RecordRssDetailViewModel from a UI dispatcher and an RSS item source, both resolved in
 * the calling Koin scope.
 */
package app.di

import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object RecordRssDetailViewModelFactory : Function2<Scope, ParametersHolder, RecordRssDetailViewModel> {
    /**
     * The dispatcher lookup runs before getRssItems, because Kotlin evaluates named arguments in
     * written order.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RecordRssDetailViewModel { return RecordRssDetailViewModel(
                uiDispatcher = scope.get(),
                getRssItems = scope.get()
            )
         }
}
