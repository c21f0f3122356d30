/*
 * Creates a CustomBottomSheetDialogViewModel for Koin from two scope.get() arguments, each
 * resolved by the type the constructor expects at that position, so their order follows the
 * constructor.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CustomBottomSheetDialogViewModelDefinition :
    (Scope, ParametersHolder) -> CustomBottomSheetDialogViewModel {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): CustomBottomSheetDialogViewModel = CustomBottomSheetDialogViewModel(scope.get(), scope.get())
}
