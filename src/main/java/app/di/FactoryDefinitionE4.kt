/*
 * Koin definition that builds a PurchaseSuggestionsUseCase from its single dependency, resolved
 * from the scope by inferred type; runtime parameters are ignored.
 */
package app.di

import app.search2.PurchaseSuggestionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionE4 : (Scope, ParametersHolder) -> PurchaseSuggestionsUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): PurchaseSuggestionsUseCase = PurchaseSuggestionsUseCase(scope.get())
}
