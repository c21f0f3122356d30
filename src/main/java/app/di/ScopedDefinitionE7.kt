/*
 * Koin definition that builds the records Footer from one scope-resolved dependency; parameters is
 * never read.
 */
package app.di

import records.Footer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionE7 : (Scope, ParametersHolder) -> Footer {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): Footer =
    Footer(scope.get())
}
