package app.di

import org.koin.core.scope.Scope
import usecases.GetSummaryUseCase

internal object ScopedStatusDefinition : (Scope, tx.a_2) -> GetSummaryUseCase {
  /**
   * Parameters are ignored; construction relies only on scope resolution.
   */
  override fun invoke(scope: Scope, parameters: tx.a_2): GetSummaryUseCase =
    GetSummaryUseCase(scope.get())
}
