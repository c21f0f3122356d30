/*
 * Builds a GetSummaryUseCase for Koin, resolving its only constructor argument from the scope by
 * its declared type.
 */
package app.di

import org.koin.core.scope.Scope
import usecases.GetSummaryUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedStatusDefinition : (Scope, ParametersHolder) -> GetSummaryUseCase {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetSummaryUseCase =
    GetSummaryUseCase(scope.get())
}
