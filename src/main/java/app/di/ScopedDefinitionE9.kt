/*
 * Koin definition that builds a GetRecordItemsPageUseCase by resolving its single constructor
 * argument from the scope, typed by that parameter; the passed parameters are ignored.
 */
package app.di

import recordinfo.GetRecordItemsPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ScopedDefinitionE9 : (Scope, ParametersHolder) -> GetRecordItemsPageUseCase {
  override fun invoke(
    scope: Scope,
    parameters: ParametersHolder,
  ): GetRecordItemsPageUseCase =
    GetRecordItemsPageUseCase(scope.get())
}
