/*
 * Builds a ReaderUseCase for Koin, injecting the single dependency resolved from the scope by
 * type.
 */
package app.di

import org.koin.core.scope.Scope
import reading.ReaderUseCase
import org.koin.core.parameter.ParametersHolder

internal object ScopedReaderDefinition : ((Scope, ParametersHolder) -> ReaderUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): ReaderUseCase =
    ReaderUseCase(scope.get())
}
