/*
 * Builds a PurchaseSuggestionsViewModel from four dependencies resolved by type from the Koin
 * scope; adding a constructor parameter requires one more scope.get().
 */
package app.di

import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PurchaseSuggestionsViewModelDefinition: Function2<Scope, ParametersHolder, PurchaseSuggestionsViewModel> =
    { scope, _ ->
        PurchaseSuggestionsViewModel(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
