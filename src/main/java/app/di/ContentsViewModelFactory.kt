package app.di

import velvitro.reader_kotlin.ui.reader.contents.ContentsViewModel
import org.koin.core.scope.Scope

internal object ContentsViewModelFactory : Function2<Scope, tx.a_2, ContentsViewModel> {
    /**
     * The annotation store is resolved by type from the given scope.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): ContentsViewModel { return ContentsViewModel(annotationStore = scope.get()) }
}
