/*
 * Constructs a ContentsViewModel around the annotationStore that the given Koin scope returns for
 * that constructor parameter's type.
 */
package app.di

import velvitro.reader_kotlin.ui.reader.contents.ContentsViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ContentsViewModelFactory : Function2<Scope, ParametersHolder, ContentsViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentsViewModel { return ContentsViewModel(annotationStore = scope.get()) }
}
