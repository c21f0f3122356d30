/*
 * Koin definition that builds a HoldStatus from one dependency resolved from the scope by inferred
 * type; parameters is ignored.
 */
package app.di

import holds.HoldStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionFa : (Scope, ParametersHolder) -> HoldStatus {
  override fun invoke(scope: Scope, parameters: ParametersHolder): HoldStatus =
    HoldStatus(scope.get())
}
