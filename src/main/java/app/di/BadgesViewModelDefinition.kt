/*
 * Builds a BadgesViewModel from a coroutine dispatcher and a BadgesUseCase, both resolved from the
 * calling scope and passed in constructor order.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import gamification.BadgesUseCase
import velvitro.reader_kotlin.ui.gamification.viewmodels.BadgesViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BadgesViewModelDefinition : (Scope, ParametersHolder) -> BadgesViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BadgesViewModel {
        // UiDispatcher is only an import alias, so this looks up the plain CoroutineDispatcher
        // type.
        val dispatcher = scope.get<UiDispatcher>()
        val usecase = scope.get<BadgesUseCase>()
        return BadgesViewModel(dispatcher, usecase)
    }
}
