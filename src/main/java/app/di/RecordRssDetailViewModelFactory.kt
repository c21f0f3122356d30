package app.di

import velvitro.reader_kotlin.ui.records.viewModel.RecordRssDetailViewModel
import org.koin.core.scope.Scope

internal object RecordRssDetailViewModelFactory : Function2<Scope, tx.a_2, RecordRssDetailViewModel> {
    /**
     * Dispatcher and page use case both come from scope; parameters are never read.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): RecordRssDetailViewModel { return RecordRssDetailViewModel(
                uiDispatcher = scope.get(),
                getRecordItemsPageUseCase = scope.get()
            )
         }
}
