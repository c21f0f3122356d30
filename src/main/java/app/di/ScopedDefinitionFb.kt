/*
 * Koin definition that builds a GetRecordTimestampsUseCase from its single dependency, resolved
 * from the scope by the constructor's parameter type; parameters is unused.
 */
package app.di

import usecase.GetRecordTimestampsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionFb : (Scope, ParametersHolder) -> GetRecordTimestampsUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder
  ): GetRecordTimestampsUseCase = GetRecordTimestampsUseCase(scope.get())
}
