/*
 * Koin definition that builds a GetRecordInfoUseCase from its one dependency, resolved from the
 * scope by inferred type; parameters is unused.
 */
package app.di

import usecase.GetRecordInfoUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionF3 : (Scope, ParametersHolder) -> GetRecordInfoUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): GetRecordInfoUseCase = GetRecordInfoUseCase(scope.get())
}
