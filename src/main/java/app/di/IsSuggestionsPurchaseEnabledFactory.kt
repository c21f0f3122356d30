/*
 * Creates an IsSuggestionsPurchaseEnabled check backed by the repository resolved in the calling
 * Koin scope at invoke time.
 */
package app.di

import org.koin.core.scope.Scope
import search2.IsSuggestionsPurchaseEnabled
import org.koin.core.parameter.ParametersHolder

internal object IsSuggestionsPurchaseEnabledFactory : Function2<Scope, ParametersHolder, IsSuggestionsPurchaseEnabled> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): IsSuggestionsPurchaseEnabled { return IsSuggestionsPurchaseEnabled(repository = scope.get()) }
}
