/*
 * Koin definition that builds a FavoriteItem from one dependency resolved from the scope by its
 * inferred type; parameters is unused.
 */
package app.di

import playback.FavoriteItem
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContextSingleDefinitionF0 : (Scope, ParametersHolder) -> FavoriteItem {
  override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteItem =
    FavoriteItem(scope.get())
}
