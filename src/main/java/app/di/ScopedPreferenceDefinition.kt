/*
 * Builds a GetHoldsListUseCase for Koin. Its single constructor argument is whatever the scope
 * provides for that parameter's type.
 */
package app.di

import org.koin.core.scope.Scope
import reader.usecases.GetHoldsListUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedPreferenceDefinition : ((Scope, ParametersHolder) -> GetHoldsListUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): GetHoldsListUseCase =
    GetHoldsListUseCase(scope.get())
}
