/*
 * Builds a HelpViewModel from a coroutine dispatcher and a GetLoanStatusUseCase, each resolved
 * from the calling scope and passed in constructor order.
 */
package app.di

import kotlinx.coroutines.CoroutineDispatcher as UiDispatcher
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import reader.usecases.GetLoanStatusUseCase

object HelpViewModelDefinition : (Scope, ParametersHolder) -> HelpViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HelpViewModel {
        // The alias means this resolves the plain CoroutineDispatcher definition.
        val dispatcher: UiDispatcher = scope.get()
        val getLoanStatusUseCase: GetLoanStatusUseCase = scope.get()
        return HelpViewModel(dispatcher, getLoanStatusUseCase)
    }
}
