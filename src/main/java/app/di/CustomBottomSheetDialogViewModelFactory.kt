package app.di

import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import org.koin.core.scope.Scope

internal object CustomBottomSheetDialogViewModelFactory : Function2<Scope, tx.a_2, CustomBottomSheetDialogViewModel> {
    /**
     * Both dependencies resolve by type from scope; a missing definition throws before
     * construction.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): CustomBottomSheetDialogViewModel { return CustomBottomSheetDialogViewModel(
                uiDispatcher = scope.get(),
                footer = scope.get()
            )
         }
}
