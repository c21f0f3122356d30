/*
 * Builds a RecoverPasswordViewModel from three dependencies resolved from the scope: the
 * uiDispatcher, a repositoryFlagChecker and a getLoanStatusUseCase, each matched by its declared
 * type.
 */
package app.di

import velvitro.reader_kotlin.ui.recoverPassword.viewmodels.RecoverPasswordViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RecoverPasswordViewModelDefinition : Function2<Scope, ParametersHolder, RecoverPasswordViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): RecoverPasswordViewModel {
        // Koin must hold a definition for all three of these, or the construction fails.
        return RecoverPasswordViewModel(
            uiDispatcher = scope.get(),
            repositoryFlagChecker = scope.get(),
            getLoanStatusUseCase = scope.get()
        )
    }
}
