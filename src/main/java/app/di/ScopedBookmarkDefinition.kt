/*
 * Builds a RecordFlagUseCase for Koin, passing in the single dependency that the scope resolves
 * for its constructor parameter type.
 */
package app.di

import bookshelf2.RecordFlagUseCase
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ScopedBookmarkDefinition : ((Scope, ParametersHolder) -> RecordFlagUseCase) {
  override fun invoke(scope: Scope, parameters: ParametersHolder): RecordFlagUseCase =
    RecordFlagUseCase(scope.get())
}
