/*
 * Koin definition that builds a DeleteBookUseCase from its single dependency, resolved from the
 * scope by inferred type; parameters is unused.
 */
package app.di

import app.usecases.DeleteBookUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionE6 : (Scope, ParametersHolder) -> DeleteBookUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): DeleteBookUseCase = DeleteBookUseCase(scope.get())
}
