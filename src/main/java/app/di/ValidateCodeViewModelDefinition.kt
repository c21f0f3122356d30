/*
 * Creates a ValidateCodeViewModel from two dependencies resolved by Koin, the uiDispatcher and
 * validateCode, each looked up in the scope by its declared type.
 */
package app.di

import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ValidateCodeViewModelDefinition : Function2<Scope, ParametersHolder, ValidateCodeViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ValidateCodeViewModel {
        return ValidateCodeViewModel(
            uiDispatcher = scope.get(),
            validateCode = scope.get()
        )
    }
}
