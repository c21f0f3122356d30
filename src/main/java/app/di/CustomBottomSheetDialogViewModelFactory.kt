/*
 * Creates a CustomBottomSheetDialogViewModel from two lookups in the Koin scope, each typed by the
 * constructor parameter it fills.
 */
package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object CustomBottomSheetDialogViewModelFactory : Function2<Scope, ParametersHolder, CustomBottomSheetDialogViewModel> {
    /**
     * Kotlin evaluates these arguments in written order, so the dispatcher is resolved first, and
     * a failed lookup there stops the flag lookup.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomBottomSheetDialogViewModel { return CustomBottomSheetDialogViewModel(
                uiDispatcher = scope.get(),
                isAccessibilityActive = scope.get()
            )
         }
}
