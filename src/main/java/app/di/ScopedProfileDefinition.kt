/*
 * Builds a GetProfileUseCase for Koin by passing it the dependency that the scope resolves for its
 * constructor parameter.
 */
package app.di

import org.koin.core.scope.Scope
import profile.GetProfileUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedProfileDefinition : ((Scope, ParametersHolder) -> GetProfileUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetProfileUseCase =
    GetProfileUseCase(scope.get())
}
