/*
 * Koin definition that builds a GetRecord from one dependency resolved from the scope; parameters
 * is ignored.
 */
package app.di

import io.GetRecord
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionE5 : (Scope, ParametersHolder) -> GetRecord {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetRecord =
    GetRecord(scope.get())
}
