/*
 * Koin definition that builds the io Footer, a different type from records.Footer, from one
 * scope-resolved dependency; parameters is unused.
 */
package app.di

import io.Footer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionF8 : (Scope, ParametersHolder) -> Footer {
  override fun invoke(
      scope: Scope,
      parameters: ParametersHolder
  ): Footer =
    Footer(scope.get())
}
