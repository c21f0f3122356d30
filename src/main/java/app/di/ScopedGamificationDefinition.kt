/*
 * Builds a GamificationUseCase for Koin by resolving its single constructor dependency from the
 * scope on each invocation.
 */
package app.di

import gamification.GamificationUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ScopedGamificationDefinition : ((Scope, ParametersHolder) -> GamificationUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GamificationUseCase =
    GamificationUseCase(scope.get())
}
