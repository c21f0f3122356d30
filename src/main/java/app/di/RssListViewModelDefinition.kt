package app.di

import app.repository.VelvitroRepository
import velvitro.reader_kotlin.ui.record.RSSListViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Passes the scope's VelvitroRepository to RSSListViewModel, building a fresh view model on each
 * invocation.
 */
object RssListViewModelDefinition : (Scope, ParametersHolder) -> RSSListViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RSSListViewModel {
        val repository = scope.get<VelvitroRepository>()
        return RSSListViewModel(repository)
    }
}
