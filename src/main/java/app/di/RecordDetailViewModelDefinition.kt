package app.di

import velvitro.reader_kotlin.ui.record.RecordDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Ten arguments, each resolved by the type at its position; a new constructor parameter
 * needs one more scope.get(), and every type needs a binding or creation throws.
 */
val RecordDetailViewModelDefinition: Function2<Scope, ParametersHolder, RecordDetailViewModel> =
    { scope, _ ->
        RecordDetailViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
