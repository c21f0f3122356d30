package app.di

import org.koin.core.scope.Scope
import search2.IsSuggestionsPurchaseEnabled

internal object IsSuggestionsPurchaseEnabledFactory : Function2<Scope, tx.a_2, IsSuggestionsPurchaseEnabled> {
    /**
     * Parameters are unused; scope.get() throws if no repository definition is registered.
     */
    override fun invoke(scope: Scope, parameters: tx.a_2): IsSuggestionsPurchaseEnabled { return IsSuggestionsPurchaseEnabled(velvitroRepository = scope.get()) }
}
