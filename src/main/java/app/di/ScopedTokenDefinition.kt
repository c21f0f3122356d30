/*
 * Builds a GetItemById instance for Koin, passing in the one dependency resolved from the scope.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetItemById
import org.koin.core.parameter.ParametersHolder

internal object ScopedTokenDefinition : ((Scope, ParametersHolder) -> GetItemById) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetItemById =
    GetItemById(scope.get())
}
