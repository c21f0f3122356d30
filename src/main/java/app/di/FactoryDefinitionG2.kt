/*
 * Koin definition that builds a GetUrlLearningAssociatedUseCase from its one dependency, resolved
 * from the scope by the inferred constructor parameter type; parameters is unused.
 */
package app.di

import bookshelf2.GetUrlLearningAssociatedUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FactoryDefinitionG2 : (Scope, ParametersHolder) -> GetUrlLearningAssociatedUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): GetUrlLearningAssociatedUseCase = GetUrlLearningAssociatedUseCase(scope.get())
}
