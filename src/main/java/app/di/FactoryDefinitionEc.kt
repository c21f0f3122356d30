/*
 * Koin definition that builds an IsSessionActive from one scope-resolved dependency, typed by the
 * constructor; parameters is unused.
 */
package app.di

import settings.IsSessionActive
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionEc : (Scope, ParametersHolder) -> IsSessionActive {
  override fun invoke(scope: Scope, parameters: ParametersHolder): IsSessionActive =
    IsSessionActive(scope.get())
}
